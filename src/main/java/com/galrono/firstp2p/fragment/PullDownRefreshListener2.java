/*
 * Reloads channel data on pull-down, passing false so the existing view and adapter are kept and
 * only refreshed.
 */
package com.galrono.firstp2p.fragment;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullDownRefreshListener2 implements RefreshViewLayout.OnPullDownRefreshListener{

    final FundInfoFragment fragment;

    PullDownRefreshListener2(FundInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.requestChannel(false);
    }
}
