/*
 * Closes the fund category screen when it receives event type 1; every other type is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundCategoryEventListener implements ResultCallback {
    final FundCategoryActivity activity;

    FundCategoryEventListener(FundCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... params) {
        if (type == 1) {
            activity.finish();
        }
    }
}
