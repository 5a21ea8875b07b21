/*
 * Asks the rank detail activity for more rows on pull-up with loadData(false, false), which
 * differs from the pull-down call only in the second argument.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {

    final StockTrendIndexRankDetailActivity activity;

    PullUpListener(StockTrendIndexRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh() {
        activity.loadData(false, false);
    }

}
