/*
 * Result callback that finishes the investment summary activity when it receives status code 1 and
 * ignores every other code.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class P2PFinishCallback implements ResultCallback {
    final P2PInvestmentSummaryActivity activity;

    P2PFinishCallback(P2PInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Object... params) {
        if (statusCode == 1) {
            activity.finish();
        }
    }
}
