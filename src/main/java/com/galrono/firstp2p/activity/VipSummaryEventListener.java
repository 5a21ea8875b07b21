/*
 * Result listener that finishes the VIP investment summary activity on event type 1 and ignores
 * every other type.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class VipSummaryEventListener implements ResultCallback {
    final VIPInvestmentSummaryActivity activity;

    VipSummaryEventListener(VIPInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        if (type == 1) {
            this.activity.finish();
        }
    }
}
