package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

/**
 * Pull-up on the back-out screen's list requests the page after the last one loaded.
 */
class BackOutPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final StockBackOutActivity owner;

    BackOutPullUpListener(StockBackOutActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullUpRefresh() {
        // This passes true, while CancelOrderCallback passes false after a cancellation.
        owner.refreshData(true);
    }
}
