/*
 * Turns a pull-down gesture into a reload of the consultation list from page 1 through the
 * adapter.
 */
package com.galrono.firstp2p.stock.adapter;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final ConsultationListAdapter outer;

    PullDownListener(ConsultationListAdapter consultationListAdapter) {
        this.outer = consultationListAdapter;
    }

    @Override
    public void onPullDownRefresh() {
        outer.loadData(true);
    }
}
