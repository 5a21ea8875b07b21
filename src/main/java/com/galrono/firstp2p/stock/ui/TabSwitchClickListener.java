/*
 * Selects the tab whose index is the clicked view's Integer tag, returning early when it already
 * equals selectedTab, so reselecting does nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {

    final StockTrendDetailActivity detailActivity;

    TabSwitchClickListener(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        int tab = (Integer) v.getTag();
        if (tab == detailActivity.selectedTab) {
            return;
        }
        detailActivity.selectTab(tab);
    }
}
