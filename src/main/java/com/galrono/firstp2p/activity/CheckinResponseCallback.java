/*
 * Handles the check-in status reply. If the user has not checked in, it starts the check-in
 * request. Otherwise it shows content, the header background if one is given, and the check-in
 * info. A null result or an error shows the error state.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.CheckinVo;

/**
 * 服务端交互
 */
class CheckinResponseCallback extends HttpCallback<CheckinVo> {

    final CheckinActivity activity;

    CheckinResponseCallback(CheckinActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CheckinVo vo) {
        if (vo != null) {
            if (vo.getCheckedStatus() == CheckinVo.NOT_CHECK) {
                // On this path the state layout is left unchanged and no check-in info is shown;
                // only the indicator is hidden below.
                activity.requestCheckin();
            } else {
                activity.getStateLayout().showContent();
                if (!StringUtil.isEmpty(vo.getBgImg())) {
                    CommonUtil.getImageLoader(activity.getContext()).displayImage(vo.getBgImg(), activity.img_head, activity.displayOptions);
                }
                activity.showCheckinInfo(vo);
            }
        } else {
            activity.getStateLayout().showError();
        }
        activity.getLoadingHelper().hide();
    }

    @Override
    public void onError(String code, String desc) {
        super.onError(code, desc);
        activity.getLoadingHelper().hide();
        activity.getStateLayout().showError();
    }
}
