/*
 * Handles events sent to the fund account screen. Type 1 closes it, and type 22 reloads the orders
 * and forces a pull-down refresh.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundAccountEventListener implements ResultCallback {

    final FundAccountActivity activity;

    FundAccountEventListener(FundAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... params) {
        if (type == 1) {
            activity.finish();
        }
        // The two if statements are separate, so a single event only ever matches one of them.
        if (type == 22) {
            activity.loadPurchasedOrders();
            activity.refreshLayout.forcePullDownRefresh();
        }
    }
}
