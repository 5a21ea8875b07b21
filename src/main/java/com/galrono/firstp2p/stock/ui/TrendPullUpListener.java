/*
 * Handles pull-up on the trend list by asking the adapter for the next page, or for page 1 while
 * it holds no items.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class TrendPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {

    final StockTrendFragment fragment;

    TrendPullUpListener(StockTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh() {
        fragment.adapter.loadConsultations(false);
    }
}
