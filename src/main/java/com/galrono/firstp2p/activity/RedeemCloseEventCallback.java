/*
 * Closes the redeem screen when it receives result code 1; every other code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class RedeemCloseEventCallback implements ResultCallback {
    final FundRedeemActivity activity;

    RedeemCloseEventCallback(FundRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object... data) {
        if (resultCode == 1) {
            activity.finish();
        }
    }
}
