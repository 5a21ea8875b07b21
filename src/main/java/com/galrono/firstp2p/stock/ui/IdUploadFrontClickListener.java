package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Picks the front side of the ID card as the image to upload.
 */
class IdUploadFrontClickListener implements View.OnClickListener {

    private final StockIDUploadActivity activity;

    IdUploadFrontClickListener(StockIDUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 1 is the front; the upload result callback relies on this value.
        activity.imageType = 1;
        activity.refreshCardVisibility();
    }
}
