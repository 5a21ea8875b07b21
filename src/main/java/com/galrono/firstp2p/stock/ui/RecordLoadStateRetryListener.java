/*
 * Retry handler for the record screen's load-state layout. Any status click, whatever state is
 * passed in, calls loadData(true), the same call a pull-down refresh makes.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class RecordLoadStateRetryListener implements StockV3LoadStateLayout.StatusClickListener {

    final StockRecordBaseActivity activity;

    RecordLoadStateRetryListener(StockRecordBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState status) {
        activity.loadData(true);
    }

}
