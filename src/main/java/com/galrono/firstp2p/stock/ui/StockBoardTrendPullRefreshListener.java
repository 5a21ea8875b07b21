/*
 * A pull-down refresh listener for the board trend screen calls the activity's refreshData on each
 * pull, the same method the periodic tick calls.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class StockBoardTrendPullRefreshListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final StockBoardTrendActivity activity;

    StockBoardTrendPullRefreshListener(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.refreshData();
    }
}
