/*
 * Shows check-in data from the server. A non-null result switches the state layout to content,
 * loads the header background when one is given, and shows both the check-in result and the info.
 * A null result or an error shows the error state.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.CheckinVo;

/**
 * 数据请求的结果回调
 */
class CheckinDataResponseCallback extends HttpCallback<CheckinVo> {

    final CheckinActivity activity;

    CheckinDataResponseCallback(CheckinActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CheckinVo vo) {
        if (vo != null) {
            activity.getStateLayout().showContent();
            if (!StringUtil.isEmpty(vo.getBgImg())) {
                CommonUtil.getImageLoader(activity.getContext()).displayImage(vo.getBgImg(), activity.img_head, activity.displayOptions);
            }
            activity.showCheckinResult(vo);
            activity.showCheckinInfo(vo);
        } else {
            activity.getStateLayout().showError();
        }
        // Hidden after either branch, matching what onError does.
        activity.getLoadingHelper().hide();
    }

    @Override
    public void onError(String code, String desc) {
        super.onError(code, desc);
        activity.getLoadingHelper().hide();
        activity.getStateLayout().showError();
    }
}
