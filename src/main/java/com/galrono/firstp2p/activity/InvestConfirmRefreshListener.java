/*
 * Marks the invest confirm page as not loaded whenever the callback fires, whatever the result
 * code or args.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class InvestConfirmRefreshListener implements ResultCallback {
    final InvestConfirmWebViewActivity activity;

    InvestConfirmRefreshListener(InvestConfirmWebViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        activity.setLoaded(false);
    }
}
