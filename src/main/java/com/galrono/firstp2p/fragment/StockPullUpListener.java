/*
 * A pull-up requests the next consultation page with refresh false, so its items are appended to
 * the list.
 */
package com.galrono.firstp2p.fragment;

import ncf.widget.refreshlayout.RefreshViewLayout;

class StockPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final StockFragment fragment;

    StockPullUpListener(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh() {
        fragment.loadConsultations(false);
    }
}
