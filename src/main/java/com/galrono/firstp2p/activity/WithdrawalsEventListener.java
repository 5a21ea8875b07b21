/*
 * Result callback that, for any code it receives, asks WithdrawalsActivity to send the withdrawal
 * request with the value it was built with.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class WithdrawalsEventListener implements ResultCallback {

    final WithdrawalsActivity activity;
    final String url;

    WithdrawalsEventListener(WithdrawalsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResult(int code, Object... objects) {
        activity.requestWithdraw(url);
    }
}
