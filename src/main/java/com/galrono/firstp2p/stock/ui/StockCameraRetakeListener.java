/*
 * Undoes the review state set by StockCameraPictureCallback: the snapshot control, tip and camera
 * image come back, retake and upload hide, the mask returns to its 0xff000000 / 150 setting and
 * the preview restarts.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockCameraRetakeListener implements View.OnClickListener {
    final StockCameraActivity activity;

    StockCameraRetakeListener(StockCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.snapshotImage.setVisibility(View.VISIBLE);
        activity.reshotButton.setVisibility(View.GONE);
        activity.uploadButton.setVisibility(View.GONE);
        activity.cameraTip.setVisibility(View.VISIBLE);
        activity.cameraImage.setVisibility(View.VISIBLE);
        activity.maskView.setMaskColor(0xff000000, 150);
        activity.maskView.postInvalidate();
        // pictureData is not cleared here, so the earlier capture stays until the next picture
        // replaces it.
        activity.camera.startPreview();
    }
}
