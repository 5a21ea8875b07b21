/*
 * Switches the detail activity's chart period to the tab held in the clicked view's Integer tag,
 * and does nothing when that tab is already current. A chart state of -1 or 2 is reset to 0 before
 * refreshChart; other states are kept.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final StockTrendDetailActivity detailActivity;

    TabClickListener(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        int tab = (Integer) v.getTag();
        if (tab != detailActivity.currentTab) {
            if (detailActivity.chartStates[tab] == -1
                    || detailActivity.chartStates[tab] == 2) {
                detailActivity.chartStates[tab] = 0;
            }
            detailActivity.refreshChart(tab);
            detailActivity.selectPeriod(tab);
        }
    }
}
