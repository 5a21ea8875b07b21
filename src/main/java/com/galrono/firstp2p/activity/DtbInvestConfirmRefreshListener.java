/*
 * Result callback that marks the invest-confirm page as not loaded, through setLoaded(false), on
 * any code or data.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class DtbInvestConfirmRefreshListener implements ResultCallback {
    final DtbInvestConfirmWebviewActivity activity;
    DtbInvestConfirmRefreshListener(DtbInvestConfirmWebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(int code, Object... result) {
        activity.setLoaded(false);
    }
}
