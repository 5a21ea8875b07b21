/*
 * Stops the list's pull-to-refresh animation after handling each message it dispatches.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 期金融Handler
 */
class FinanceSummaryHandler extends Handler {
    final FinanceSummaryActivity activity;

    FinanceSummaryHandler(FinanceSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // This runs after the normal dispatch, so stopRefresh comes after whatever the message
        // did.
        activity.listView.stopRefresh();
    }
}
