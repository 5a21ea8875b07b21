/*
 * Answers a pull-down on the fragment's refresh layout. It asks the host activity to refresh if it
 * implements ViewRefreshListener, reloads the presenter's sub chart, then ends the pull indicator.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

import com.galrono.firstp2p.stock.listener.ViewRefreshListener;

@SuppressWarnings("ResourceType")
class TrendPullRefreshListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final StockTrendAnalysisFragment fragment;

    TrendPullRefreshListener(StockTrendAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        if (fragment.getActivity() instanceof ViewRefreshListener) {
            ((ViewRefreshListener) fragment.getActivity()).onRefresh();
        }
        fragment.presenter.reloadSubChart();
        // Completion is signalled as soon as the calls above return, without waiting for any data
        // they request.
        fragment.refreshLayout.onPullDownRefreshComplete();
    }

}
