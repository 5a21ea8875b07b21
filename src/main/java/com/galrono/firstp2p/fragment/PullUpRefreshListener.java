/*
 * Loads the next page of the fund list on a pull-up gesture, using the page number the adapter
 * keeps.
 */
package com.galrono.firstp2p.fragment;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullUpRefreshListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final FundListFragment fragment;

    PullUpRefreshListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPullUpRefresh() {
        fragment.requestFundList(false);
    }
}
