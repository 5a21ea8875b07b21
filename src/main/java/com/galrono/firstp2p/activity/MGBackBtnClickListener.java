package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Closes the monetary fund detail when a later screen of the purchase sends code 1.
 */
class MGBackBtnClickListener implements ResultCallback {
    final MonetaryFundDetailWebviewActivity activity;

    MGBackBtnClickListener(MonetaryFundDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        // Any other result code leaves the detail screen open.
        if (resultCode == 1) {
            activity.finish();
        }
    }
}
