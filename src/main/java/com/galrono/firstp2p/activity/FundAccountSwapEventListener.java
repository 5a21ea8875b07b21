package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.callback.ResultCallback;

class FundAccountSwapEventListener implements ResultCallback {

    final FundAccountActivity.FundListAdapter holder;

    FundAccountSwapEventListener(FundAccountActivity.FundListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int type, Object... params) {
        // Finishes this screen, then broadcasts the swap-to-fund action.
        holder.activity.finish();
        holder.activity.sendBroadcast(new Intent("com.galrono.firstp2p.swapTofund"));
    }
}
