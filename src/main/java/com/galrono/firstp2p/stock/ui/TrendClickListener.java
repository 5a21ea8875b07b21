/*
 * Forwards a click to the trend screen's refresh button with performClick, so both views share one
 * refresh path.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class TrendClickListener implements View.OnClickListener {
    final StockTrendActivity activity;

    TrendClickListener(StockTrendActivity stockTrendActivity) {
        this.activity = stockTrendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.refreshButton.performClick();
    }
}
