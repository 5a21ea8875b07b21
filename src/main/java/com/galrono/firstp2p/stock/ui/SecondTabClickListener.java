/*
 * Switches the detail activity to tab 1 on any click, without checking whether that tab is already
 * selected.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final StockTrendDetailActivity detailActivity;

    SecondTabClickListener(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.selectTab(1);
    }
}
