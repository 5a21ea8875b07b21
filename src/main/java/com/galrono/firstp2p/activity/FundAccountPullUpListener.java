/*
 * Handles pull-up on the fund list. If the current tab is already loading, the pull is ended;
 * otherwise the tab is marked as having more data.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

class FundAccountPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final FundAccountActivity activity;

    FundAccountPullUpListener(FundAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh() {
        FundAccountActivity.FundTab tab = activity.sectionAdapter.currentTab;
        // This uses the same busy test as pull-down. Either loading flag ends the pull right away.
        if (tab.getState().action == FundAccountActivity.LoadEvent.RefreshAction.LOADING ||
                tab.getState().status == FundAccountActivity.LoadEvent.LoadStatus.LOADING) {
            activity.refreshLayout.onPullDownRefreshFailed();
            return;
        }
        // This only resets the tab's no-more flag to false; this method does not start a load
        // itself.
        tab.setNoMore(false);
    }
}
