/*
 * Finishes the fund index screen when the result code is 1. Every other code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundIndexCloseListener implements ResultCallback {
    private final FundIndexActivity activity;

    FundIndexCloseListener(FundIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... objects) {
        if (code == 1) activity.finish();
    }
}
