/*
 * Handles pull-down on the fund list. If the current tab is already loading, the pull is rejected;
 * otherwise the orders are reloaded.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

class FundAccountPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {

    final FundAccountActivity activity;

    FundAccountPullDownListener(FundAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        FundAccountActivity.FundTab tab = activity.sectionAdapter.currentTab;
        // A busy tab, whether its action or its status is loading, ends the pull as failed. This
        // keeps two loads from running at once.
        if (tab.getState().action == FundAccountActivity.LoadEvent.RefreshAction.LOADING ||
                tab.getState().status == FundAccountActivity.LoadEvent.LoadStatus.LOADING) {
            activity.refreshLayout.onPullDownRefreshFailed();
            return;
        }
        // setNoMore(true) is called before the orders reload, and this is the only state change
        // made on this path.
        tab.setNoMore(true);
        activity.loadPurchasedOrders();
    }
}
