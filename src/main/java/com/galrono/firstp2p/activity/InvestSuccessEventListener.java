/*
 * Calls closeAndReturn on the invest success screen when the callback reports result code 17;
 * every other code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class InvestSuccessEventListener implements ResultCallback {
    final InvestSuccessActivity activity;

    InvestSuccessEventListener(InvestSuccessActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        if (resultCode == 17)
            activity.closeAndReturn();
    }
}
