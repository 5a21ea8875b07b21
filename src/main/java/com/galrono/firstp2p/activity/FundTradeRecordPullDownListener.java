/*
 * Reloads the trade record list when pulled down by calling loadRecords(false, true); the pull-up
 * listener passes false for both arguments.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

// 下拉刷新
class FundTradeRecordPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final FundTradeRecordActivity activity;

    FundTradeRecordPullDownListener(FundTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadRecords(false, true);
    }
}
