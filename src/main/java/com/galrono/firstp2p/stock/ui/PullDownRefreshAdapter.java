/*
 * Reloads the rank-total list on pull-down with loadList(false), so the full-screen loading state
 * is not shown for this gesture.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullDownRefreshAdapter implements RefreshViewLayout.OnPullDownRefreshListener {
    final StockTrendRankTotalFragment fragment;

    PullDownRefreshAdapter(com.galrono.firstp2p.stock.ui.StockTrendRankTotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.loadList(false);
    }
}
