/*
 * Closes the fund account screen and then broadcasts the swap-to-fund action, whatever the event
 * type is.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.callback.ResultCallback;

class FundAccountSwapEventListener implements ResultCallback {

    final FundAccountActivity.FundListAdapter adapter;

    FundAccountSwapEventListener(FundAccountActivity.FundListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int type, Object... params) {
        // The screen is finished before the broadcast, so whichever screen handles the action is
        // left on top.
        adapter.activity.finish();
        adapter.activity.sendBroadcast(new Intent("com.galrono.firstp2p.swapTofund"));
    }
}
