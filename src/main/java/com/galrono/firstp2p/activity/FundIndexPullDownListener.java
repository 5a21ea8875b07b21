/*
 * Pull-down on the fund index list reloads the channels by calling loadChannels with false,
 * without first hiding the page-state view.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

class FundIndexPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {
    private final FundIndexActivity activity;

    FundIndexPullDownListener(FundIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadChannels(false);
    }
}
