/*
 * Retries the rank-total list from the load-state layout with loadList(true), so the loading state
 * is shown again before the request is sent.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class StateRetryListener implements StockV3LoadStateLayout.StatusClickListener {
    final StockTrendRankTotalFragment fragment;

    StateRetryListener(StockTrendRankTotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState s) {
        fragment.loadList(true);
    }
}
