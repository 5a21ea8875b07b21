/*
 * List item click handler that switches the detail area to tab 0 through selectDetailTab, whatever
 * item was clicked.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.AdapterView;

class StockItemClickListener implements AdapterView.OnItemClickListener {
    final StockChartController panel;

    StockItemClickListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        panel.selectDetailTab(0);
    }
}
