/*
 * Retry hook for the board fragment's load-state layout.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class LoadStateRetryListener3 implements StockV3LoadStateLayout.StatusClickListener {
    final StockTrendIndexBoardFragment fragment;

    LoadStateRetryListener3(StockTrendIndexBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState loadState) {
        // The clicked state is ignored, and any status click reloads with loadData(true).
        fragment.loadData(true);
    }
}
