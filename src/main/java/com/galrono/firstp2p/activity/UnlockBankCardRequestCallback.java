/*
 * Callback for a bank card unlock request that only manages the loading dialog. Success just hides
 * it, and on error it is hidden before the base error handling runs.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class UnlockBankCardRequestCallback extends HttpCallback<Object> {
    final UnlockBankCardActivity activity;

    UnlockBankCardRequestCallback(UnlockBankCardActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object vo) {
        this.activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onError(String rsp, String errMsg) {
        this.activity.getDialogManager().dismissLoading();
        super.onError(rsp, errMsg);
    }
}
