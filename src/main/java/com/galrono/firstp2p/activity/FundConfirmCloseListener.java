/*
 * Finishes the fund confirmation screen when called with type 1. Any other type, and all params,
 * are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundConfirmCloseListener implements ResultCallback {
    private final FundConfirmActivity activity;

    FundConfirmCloseListener(FundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... params) {
        if (type == 1) activity.finish();
    }

}
