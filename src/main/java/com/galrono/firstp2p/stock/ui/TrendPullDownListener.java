/*
 * Handles pull-down on the trend list. It tells the host activity to refresh when it implements
 * ViewRefreshListener, reloads the main chart, then requests the first consultation page as a
 * refresh.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.listener.ViewRefreshListener;

import ncf.widget.refreshlayout.RefreshViewLayout;

class TrendPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {

    final StockTrendFragment fragment;

    TrendPullDownListener(StockTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        if (fragment.getActivity() instanceof ViewRefreshListener) {
            ((ViewRefreshListener) fragment.getActivity()).onRefresh();
        }
        fragment.trendController.reloadMainChart();
        fragment.adapter.loadConsultations(true);
    }
}
