/*
 * Result callback that reloads holdings orders in refresh mode for every code, ignoring the code
 * and its arguments.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundHoldOrdersRefreshListener implements ResultCallback {
    private final FundHoldOrdersBaseActivity activity;

    FundHoldOrdersRefreshListener(FundHoldOrdersBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... objects) {
        activity.loadOrders(true);
    }
}
