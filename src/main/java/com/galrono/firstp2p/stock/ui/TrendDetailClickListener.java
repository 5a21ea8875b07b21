/*
 * Plain click handler that switches StockTrendDetailActivity to its first tab through
 * selectTab(0); unlike the others here, it is not debounced.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class TrendDetailClickListener implements View.OnClickListener {
    final StockTrendDetailActivity activity;

    TrendDetailClickListener(StockTrendDetailActivity stockTrendDetailActivity) {
        activity = stockTrendDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(0);
    }
}
