/*
 * Forwards a click to the detail activity's refresh button, so that button's own listener runs as
 * if it had been tapped.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class PerformClickListener implements View.OnClickListener {

    final StockTrendDetailActivity detailActivity;

    PerformClickListener(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.refreshButton.performClick();
    }
}
