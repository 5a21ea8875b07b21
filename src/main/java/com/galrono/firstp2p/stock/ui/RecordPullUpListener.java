/*
 * A pull-up gesture on a record screen triggers loadData(false), unlike the true that pull-down
 * refresh and retry pass.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class RecordPullUpListener implements  RefreshViewLayout.OnPullUpRefreshListener {

    final StockRecordBaseActivity activity;

    RecordPullUpListener(StockRecordBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh() {
        activity.loadData(false);
    }

}
