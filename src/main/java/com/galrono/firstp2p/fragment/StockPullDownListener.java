/*
 * A pull-down reloads the banners, the index board and the first consultation page together, and
 * each completes on its own.
 */
package com.galrono.firstp2p.fragment;

import ncf.widget.refreshlayout.RefreshViewLayout;

class StockPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final StockFragment fragment;

    StockPullDownListener(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.loadBanner();
        fragment.loadIndexBoard();
        fragment.loadConsultations(true);
    }
}
