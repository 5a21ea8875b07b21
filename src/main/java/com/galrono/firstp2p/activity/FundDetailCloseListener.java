/*
 * Finishes the fund detail screen when the result code is 1. Every other code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundDetailCloseListener implements ResultCallback {
    private final FundDetailActivity activity;

    FundDetailCloseListener(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... params) {
        if (code == 1) activity.finish();
    }
}
