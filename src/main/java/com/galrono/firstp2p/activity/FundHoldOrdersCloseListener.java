/*
 * Finishes the holdings screen, of whichever FundHoldOrdersBaseActivity type it is, when the
 * result code is 1.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundHoldOrdersCloseListener implements ResultCallback {
    private final FundHoldOrdersBaseActivity activity;

    FundHoldOrdersCloseListener(FundHoldOrdersBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... objects) {
        if (code == 1) activity.finish();
    }
}
