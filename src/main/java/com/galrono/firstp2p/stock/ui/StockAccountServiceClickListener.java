/*
 * Holds one StockAccountServiceActivity reference, set once in the constructor, and on each click
 * calls its showCallDialog without looking at the clicked view.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Forwards clicks to the activity's call dialog.
 */
class StockAccountServiceClickListener implements View.OnClickListener {
    final StockAccountServiceActivity activity;

    StockAccountServiceClickListener(StockAccountServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCallDialog();
    }
}
