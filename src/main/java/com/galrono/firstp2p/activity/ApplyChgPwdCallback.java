/*
 * Handles the reply to a change-password application for WebViewThirdPartiesActivity. It hides the
 * loading dialog and, for a non-null result, passes the merchant id, sign and user id to
 * openChangePwdPage.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ApplyChgPwdVo;

class ApplyChgPwdCallback extends HttpCallback<ApplyChgPwdVo> {

    final WebViewThirdPartiesActivity activity;

    ApplyChgPwdCallback(WebViewThirdPartiesActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApplyChgPwdVo applyChgPwdVo) {
        // Loading is dismissed before the null check, so the dialog closes even when the result is
        // null.
        activity.getDialogManager().dismissLoading();
        if (applyChgPwdVo != null) {
            activity.openChangePwdPage(applyChgPwdVo.getMerchantId(), applyChgPwdVo.getSign(), applyChgPwdVo.getUserId());
        }
    }
}
