/*
 * Retries the rank detail load from the load-state layout with loadData(true, true), whatever the
 * clicked state is; unlike the pull and button handlers, it passes true as the first argument.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class RetryClickListener implements StockV3LoadStateLayout.StatusClickListener {

    final StockTrendIndexRankDetailActivity activity;

    RetryClickListener(com.galrono.firstp2p.stock.ui.StockTrendIndexRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState s) {
        activity.loadData(true, true);
    }

}
