/*
 * Refreshes the fund list on a pull-down gesture by requesting page 1 again for the current yield
 * option.
 */
package com.galrono.firstp2p.fragment;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullDownRefreshListener implements RefreshViewLayout.OnPullDownRefreshListener{
    final FundListFragment fragment;

    PullDownRefreshListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPullDownRefresh() {
        fragment.requestFundList(true);
    }
}
