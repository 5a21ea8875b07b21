/*
 * A capture button listener asks the activity's camera to take a picture, passing null for the
 * first two callbacks and the activity's pictureCallback as the third.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockCameraCaptureListener implements View.OnClickListener {

    final StockCameraActivity activity;

    StockCameraCaptureListener(StockCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.camera.takePicture(null, null, activity.pictureCallback);
        } catch (RuntimeException e) {
            // A capture is already in progress; ignore this request.
        }
    }
}
