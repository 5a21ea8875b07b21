/*
 * Click handler that always selects detail tab 1 through selectDetailTab, whichever view was
 * clicked.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockTabSecondClickListener implements View.OnClickListener {
    final StockChartController panel;

    StockTabSecondClickListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.selectDetailTab(1);
    }
}
