/*
 * Refreshes the insurance fragment on a pull-down gesture by reloading its banners and the first
 * page of its list.
 */
package com.galrono.firstp2p.fragment;

import ncf.widget.refreshlayout.RefreshViewLayout;

class InsurancePullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final InsuranceFragment fragment;

    InsurancePullDownListener(InsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.loadBanner();
        // The true argument makes the list response replace the shown rows instead of appending.
        fragment.loadList(true);
    }
}
