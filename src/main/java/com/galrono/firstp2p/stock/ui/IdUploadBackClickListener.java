package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Picks the back side of the ID card as the image to upload.
 */
class IdUploadBackClickListener implements View.OnClickListener {

    private final StockIDUploadActivity activity;

    IdUploadBackClickListener(StockIDUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 2 is the back; the upload result callback relies on this value.
        activity.imageType = 2;
        activity.refreshCardVisibility();
    }
}
