package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

/**
 * Pull-down on the back-out screen's list requests the first page again.
 */
class BackOutPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final StockBackOutActivity owner;

    BackOutPullDownListener(StockBackOutActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownRefresh() {
        // null counts as an empty browIndex, so the answer clears the list before adding rows.
        owner.requestBackOutList(null);
    }
}
