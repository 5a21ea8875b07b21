/*
 * A pull-down gesture on a record screen triggers loadData(true). The pull-up listener passes
 * false instead.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class RecordPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {

    final StockRecordBaseActivity activity;

    RecordPullDownListener(StockRecordBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadData(true);
    }
}
