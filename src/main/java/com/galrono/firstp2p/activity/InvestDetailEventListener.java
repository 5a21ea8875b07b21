/*
 * Closes the investment detail page when the callback reports result code 1; other codes are
 * ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class InvestDetailEventListener implements ResultCallback {
    final InvestDetailWebviewActivity activity;

    InvestDetailEventListener(InvestDetailWebviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        if (resultCode == 1) {
            activity.finish();
            return;
        }
    }
}
