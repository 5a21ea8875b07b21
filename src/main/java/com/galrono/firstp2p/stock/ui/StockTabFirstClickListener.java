/*
 * Click handler that always selects detail tab 0 through selectDetailTab, whichever view was
 * clicked.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockTabFirstClickListener implements View.OnClickListener {
    final StockChartController panel;

    StockTabFirstClickListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.selectDetailTab(0);
    }
}
