/*
 * Decodes the JPEG bytes the camera returns after a capture, rotates them upright and hands the
 * result back to the outer activity for display. The activity's curSteps value is advanced before
 * takePicture is called, and it selects the target: step 1 fills bankCardBitmap, step 3 fills
 * identityCardBitmap and step 2 does nothing. Captures smaller than 480×640 pixels are decoded at
 * full size, and larger ones go through BitmapUtils.decodeSampledBitmap with 1200 and 1500 as
 * bounds. On both the normal and the exception path, rightClickable is set back to true so the
 * right button works again.
 */
package com.melnetec.plugin.verify.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.melnetec.plugin.verify.utils.BitmapUtils;
import com.melnetec.plugin.verify.utils.CameraManager;
import com.melnetec.plugin.verify.utils.Logger;

/**
 * A new instance is created for each takePicture call in rightBottomButtonClick, and it keeps no
 * state apart from the activity it writes into.
 */
final class PhotoVerifyActivity$MyPictureCallback implements Camera.PictureCallback {

    /** Outer Activity */
    final PhotoVerifyActivity activity;

    PhotoVerifyActivity$MyPictureCallback(PhotoVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            // The preview is halted before decoding so the captured frame stays on screen;
            // changeToPhotoWatchView stops it again later.
            activity.stopPreview();
            Matrix mtx = new Matrix();
            // 生成照片尺寸为w*h
            long s = CameraManager.getInstance().getPictureSize().x
                    * CameraManager.getInstance().getPictureSize().y;

            // curSteps was moved to 1 or 3 just before takePicture, so it tells which card this
            // frame belongs to.
            switch (activity.curSteps) {
                case 1:
                    // The size test uses the configured picture size, not the decoded bytes. For
                    // example, 640×480 = 307200 is not below the threshold, so it is sampled,
                    // while 320×240 = 76800 is decoded directly.
                    if (s < 480 * 640) {
                        Logger.d("ouou", "不压缩");
                        activity.bankCardBitmap = BitmapFactory.decodeByteArray(data,
                                0, data.length);

                    } else {
                        Logger.d("ouou", "压缩");
                        activity.bankCardBitmap = BitmapUtils.decodeSampledBitmap(
                                data, 1200, 1500);
                    }
                    Matrix mtx2 = new Matrix();
                    // Position 1 rotates by 270 degrees and skips the first 10 source columns, and
                    // any other position rotates by 90 degrees and drops the last 10. Both trim
                    // the width by 10 before rotating, so a 1200×900 source becomes 900×1190.
                    if (activity.cameraPosition == 1) {
                        mtx2.setRotate(270);
                        activity.bankCardBitmap = Bitmap.createBitmap(activity.bankCardBitmap,
                                10, 0, activity.bankCardBitmap.getWidth() - 10,
                                activity.bankCardBitmap.getHeight(), mtx2, true);
                    } else {
                        mtx2.setRotate(90);
                        activity.bankCardBitmap = Bitmap.createBitmap(activity.bankCardBitmap,
                                0, 0, activity.bankCardBitmap.getWidth() - 10,
                                activity.bankCardBitmap.getHeight(), mtx2, true);
                    }
                    Logger.d("ouou",
                            "bankCardBitmap---bitmap.getWidth():"
                                    + activity.bankCardBitmap.getWidth() + "  "
                                    + activity.bankCardBitmap.getHeight());
                    // Shows the rotated image and switches the buttons to save or upload and
                    // recapture.
                    activity.changeToPhotoWatchView(activity.bankCardBitmap);
                    break;
                // No bitmap is stored for step 2.
                case 2:
                    break;
                // Same decode, rotate and crop as step 1, but the result is stored in
                // identityCardBitmap.
                case 3:
                    if (s < 480 * 640) {
                        Logger.d("ouou", "不压缩");
                        activity.identityCardBitmap = BitmapFactory.decodeByteArray(
                                data, 0, data.length);
                    } else {
                        Logger.d("ouou", "压缩");
                        activity.identityCardBitmap = BitmapUtils.decodeSampledBitmap(
                                data, 1200, 1500);
                    }
                    Matrix mtx3 = new Matrix();
                    if (activity.cameraPosition == 1) {
                        mtx3.setRotate(270);
                        activity.identityCardBitmap = Bitmap.createBitmap(
                                activity.identityCardBitmap, 10, 0,
                                activity.identityCardBitmap.getWidth() - 10,
                                activity.identityCardBitmap.getHeight(), mtx3, true);
                    } else {
                        mtx3.setRotate(90);
                        activity.identityCardBitmap = Bitmap.createBitmap(
                                activity.identityCardBitmap, 0, 0,
                                activity.identityCardBitmap.getWidth() - 10,
                                activity.identityCardBitmap.getHeight(), mtx3, true);
                    }

                    Logger.d("ouou", "identityCardBitmap.getWidth():"
                            + activity.identityCardBitmap.getWidth() + "   "
                            + activity.identityCardBitmap.getHeight());
                    activity.changeToPhotoWatchView(activity.identityCardBitmap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Re-enables the right button even when decoding or rotation throws, so the user is
            // not left unable to continue.
            activity.rightClickable = true;
        }

        // Also runs on the normal path, so every callback ends with the right button enabled.
        activity.rightClickable = true;
    }
}
