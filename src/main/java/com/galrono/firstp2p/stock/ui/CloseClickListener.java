package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Closes the full-screen chart the same way Back does, so the caller refreshes.
 */
class CloseClickListener implements View.OnClickListener {
    final StockLineActivity activity;

    CloseClickListener(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribeData();
    }
}
