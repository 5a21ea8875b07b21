/*
 * Receives the bytes of a still capture, stops the preview and switches the camera screen to its
 * review state, with retake and upload shown and the capture controls hidden, then keeps the bytes
 * for the save step.
 */
package com.galrono.firstp2p.stock.ui;

import android.hardware.Camera;
import android.view.View;

class StockCameraPictureCallback implements Camera.PictureCallback {
    final StockCameraActivity activity;

    StockCameraPictureCallback(StockCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.camera.stopPreview();
        activity.snapshotImage.setVisibility(View.GONE);
        activity.reshotButton.setVisibility(View.VISIBLE);
        activity.uploadButton.setVisibility(View.VISIBLE);
        activity.cameraTip.setVisibility(View.GONE);
        activity.cameraImage.setVisibility(View.GONE);
        // Here the mask gets 0xffffffff with 255; StockCameraRetakeListener puts back 0xff000000
        // with 150.
        activity.maskView.setMaskColor(0xffffffff, 255);
        activity.maskView.postInvalidate();
        // Stored last; StockCameraSaveListener decodes this array, so a save needs a picture taken
        // first.
        activity.pictureData = data;
    }
}
