/*
 * Delivers payment info to the caller. On success it closes the loading dialog on the second
 * activity and reports 0 with the response. On error only HttpCallback's handling runs: this class
 * neither closes the dialog nor calls the callback.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PayInfoVo;

class PayInfoCallback extends HttpCallback<PayInfoVo> {
    final FundActionHelper outer;
    final BaseActivity activity;
    final ResultCallback callback;

    /**
     * The first activity goes to HttpCallback; the second owns the DialogManager used on success.
     */
    PayInfoCallback(FundActionHelper outer, BaseActivity activity, BaseActivity activity2, ResultCallback callback) {
        super(activity);
        this.outer = outer;
        this.activity = activity2;
        this.callback = callback;
    }// SUPPRESS CHECKSTYLE

    @Override
    public void onSuccess(PayInfoVo response) {
        this.activity.getDialogManager().dismissLoading();
        // callback is used without a null check, so a non-null callback is required.
        this.callback.onResult(0, response);
    }

    @Override
    public void onError(String error, String message) {
        super.onError(error, message);
    }
}
