/*
 * Result callback that, for any code, hides the page-state view and then reloads the fund index
 * channels with loadChannels(true).
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundIndexRefreshListener implements ResultCallback {
    private final FundIndexActivity activity;

    FundIndexRefreshListener(FundIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... objects) {
        activity.getPageStateView().hide();
        activity.loadChannels(true);
    }
}
