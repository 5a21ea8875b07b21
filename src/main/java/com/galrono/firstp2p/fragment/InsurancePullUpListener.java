/*
 * Loads the next page of the insurance list when the user pulls up at the end of the list.
 */
package com.galrono.firstp2p.fragment;

import ncf.widget.refreshlayout.RefreshViewLayout;

class InsurancePullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final InsuranceFragment fragment;

    InsurancePullUpListener(InsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh() {
        // The false argument makes the list response append to the existing rows.
        fragment.loadList(false);
    }
}
