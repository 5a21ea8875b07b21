/*
 * Detail-tab click handler: the view's Integer tag names the tab, and selectDetailTab runs only
 * when that tab differs from selectedDetailTab, so tapping the current tab again does nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockTabSelectListener implements View.OnClickListener {
    final StockChartController panel;

    StockTabSelectListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        int tabIndex = (Integer) v.getTag();
        if (tabIndex != panel.selectedDetailTab) {
            panel.selectDetailTab(tabIndex);
        }
    }
}
