/*
 * Reloads the rank detail list on pull-down by calling loadData(false, true), the same call the
 * refresh button makes.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {

    final StockTrendIndexRankDetailActivity activity;

    PullDownListener(StockTrendIndexRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadData(false, true);
    }

}
