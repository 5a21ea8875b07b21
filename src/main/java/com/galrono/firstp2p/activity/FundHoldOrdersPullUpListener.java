/*
 * Pull-up at the end of the holdings list asks for the next page by calling loadOrders with
 * refresh set to false.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

class FundHoldOrdersPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {

    private final FundHoldOrdersBaseActivity activity;

    FundHoldOrdersPullUpListener(FundHoldOrdersBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh() {
        activity.loadOrders(false);
    }
}
