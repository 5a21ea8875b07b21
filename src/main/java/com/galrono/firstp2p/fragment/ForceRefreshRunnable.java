/*
 * Puts the insurance fragment's quote loader into its loading state, then starts a pull-down
 * refresh on its refresh layout.
 */
package com.galrono.firstp2p.fragment;

class ForceRefreshRunnable implements Runnable {
    final InsuranceFragment fragment;

    ForceRefreshRunnable(InsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.quoteLoader.showLoading();
        fragment.refreshLayout.forcePullDownRefresh();
    }
}
