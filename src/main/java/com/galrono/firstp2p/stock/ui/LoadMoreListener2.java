/*
 * On pull-up, requests the next entrust page from StockBackOutFragment, using the lastBrowIndex
 * that EntrustListCallback stored from the previous response.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class LoadMoreListener2 implements RefreshViewLayout.OnPullUpRefreshListener {

    final StockBackOutFragment fragment;

    LoadMoreListener2(StockBackOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh() {
        fragment.loadList(fragment.lastBrowIndex);
    }

}
