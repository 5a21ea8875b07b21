/*
 * Pull-down on the holdings list reloads orders in refresh mode by calling loadOrders(true).
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

class FundHoldOrdersPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {
    private final FundHoldOrdersBaseActivity activity;

    FundHoldOrdersPullDownListener(FundHoldOrdersBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadOrders(true);
    }
}
