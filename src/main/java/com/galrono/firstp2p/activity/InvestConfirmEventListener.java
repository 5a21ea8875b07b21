/*
 * Routes result codes from the invest confirm page: code 1 closes the activity, code 21 refreshes
 * the visibility of the close-all control, and other codes are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class InvestConfirmEventListener implements ResultCallback {
    final InvestConfirmWebViewActivity activity;

    InvestConfirmEventListener(InvestConfirmWebViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        if (resultCode == 1) {
            activity.finish();
        } else if (resultCode == 21) {
            activity.updateCloseAllVisibility();
        }
    }
}
