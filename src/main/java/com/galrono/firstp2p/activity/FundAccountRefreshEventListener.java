/*
 * Forces a pull-down refresh of the fund list on any event it receives, whatever the type.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundAccountRefreshEventListener implements ResultCallback {
    final FundAccountActivity.FundListAdapter adapter;

    FundAccountRefreshEventListener(FundAccountActivity.FundListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int type, Object... params) {
        // The refresh runs through the refresh layout, so the pull-down listener's busy check
        // still applies.
        adapter.activity.refreshLayout.forcePullDownRefresh();
    }
}
