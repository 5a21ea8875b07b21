/*
 * Loads more trade records on pull-up by calling loadRecords(false, false), while pull-down passes
 * true as the second argument.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

// 上拉加载更多
class FundTradeRecordPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final FundTradeRecordActivity activity;

    FundTradeRecordPullUpListener(FundTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh() {
        activity.loadRecords(false, false);
    }
}
