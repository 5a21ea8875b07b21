/*
 * Requests the next fund topic page when the list is pulled up, calling requestData with false
 * where the retry path passes true.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

// 上拉加载更多
class FundTopicPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {
    final FundTopicBaseActivity activity;

    FundTopicPullUpListener(FundTopicBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh() {
        activity.requestData(false);
    }
}
