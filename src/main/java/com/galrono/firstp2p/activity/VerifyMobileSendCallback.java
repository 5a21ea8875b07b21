/*
 * Turns the send-code response into a handler message. Success posts 1, and error posts 0 after
 * base handling, so VerifyMobileHandler makes the screen updates on the handler's thread.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class VerifyMobileSendCallback extends HttpCallback<Object> {
    final VerifyMobileForResetPasswdActivity activity;

    VerifyMobileSendCallback(VerifyMobileForResetPasswdActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object vo) {
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String rsp, String errMsg) {
        super.onError(rsp, errMsg);
        this.activity.handler.sendEmptyMessage(0);
    }
}
