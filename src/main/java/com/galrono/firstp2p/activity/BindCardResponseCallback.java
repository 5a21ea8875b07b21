/*
 * Handles the bind card request reply. The loading indicator is hidden in both outcomes, and on
 * success the returned authorization page address is loaded into the activity's web view.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.BindCardResultVo;

/**
 * 绑卡请求的结果回调
 */
class BindCardResponseCallback extends HttpCallback<BindCardResultVo> {

    final BindBankCardActivity activity;

    BindCardResponseCallback(BindBankCardActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BindCardResultVo vo) {
        activity.getLoadingHelper().hide();
        // An empty address leaves the current page unchanged and shows no message.
        if (!StringUtil.isEmpty(vo.h5AuthCardUrl)) {
            activity.mwv_content.loadRequest(vo.h5AuthCardUrl);
        }
    }

    @Override
    public void onError(String code, String desc) {
        super.onError(code, desc);
        activity.getLoadingHelper().hide();
    }
}
