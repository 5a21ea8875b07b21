/*
 * Reloads the board list by calling loadData(false) when the user pulls down on
 * StockTrendIndexBoardFragment's refresh layout.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class IndexBoardPullRefreshListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final StockTrendIndexBoardFragment fragment;

    IndexBoardPullRefreshListener(StockTrendIndexBoardFragment indexBoardFragment) {
        fragment = indexBoardFragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.loadData(false);
    }
}
