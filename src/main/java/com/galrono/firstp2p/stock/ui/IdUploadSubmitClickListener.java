/*
 * Submit button handler that calls submitUploadEnd only when isUploadReady returns true; other
 * taps are ignored with no message.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class IdUploadSubmitClickListener implements View.OnClickListener {

    private final StockIDUploadActivity activity;

    IdUploadSubmitClickListener(StockIDUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isUploadReady()) {
            activity.submitUploadEnd();
        }
    }
}
