package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundAccountRefreshEventListener implements ResultCallback {
    final FundAccountActivity.FundListAdapter holder;

    FundAccountRefreshEventListener(FundAccountActivity.FundListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int type, Object... params) {
        // Any event type forces a pull-down refresh.
        holder.activity.refreshLayout.forcePullDownRefresh();
    }
}
