/*
 * Turns a pull-up gesture into a request for the next consultation page through the adapter.
 */
package com.galrono.firstp2p.stock.adapter;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final ConsultationListAdapter outer;

    PullUpListener(ConsultationListAdapter consultationListAdapter) {
        this.outer = consultationListAdapter;
    }

    @Override
    public void onPullUpRefresh() {
        outer.loadData(false);
    }
}
