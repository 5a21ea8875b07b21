package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;

/**
 * Picks the back side of the ID card as the image to upload and opens the camera for it; the
 * photo comes back to the upload screen as request 1.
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
        activity.startActivityForResult(new Intent(activity, StockCameraActivity.class).putExtra("type", false), 1);
    }
}
