/*
 * Turns the captured bytes into a saved square photo. The image is decoded at a reduced sample
 * size, scaled to the preview size, cropped around the camera frame, centred vertically on a
 * square canvas and written to the activity's temp file. On success the activity finishes with
 * RESULT_OK. Any exception, including a crop outside the bitmap or missing picture data, shows a
 * save-failure dialog and leaves the screen open.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.util.StockBitmapUtil;

class StockCameraSaveListener implements View.OnClickListener {
    final StockCameraActivity activity;

    StockCameraSaveListener(StockCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // The first pass reads only the image dimensions, so computeSampleSize can pick a
            // downsampling factor against screenArea before any pixels are allocated.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(activity.pictureData, 0,
                    activity.pictureData.length, decodeOptions);
            decodeOptions.inSampleSize = StockBitmapUtil.computeSampleSize(decodeOptions, -1, activity.screenArea);
            decodeOptions.inJustDecodeBounds = false;
            Bitmap fullBitmap = BitmapFactory.decodeByteArray(activity.pictureData, 0,
                    activity.pictureData.length, decodeOptions);
            // Scaling to previewWidth by previewHeight lets the crop below take the mask view's
            // offsets directly as pixel positions in this bitmap.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(fullBitmap,
                    activity.previewWidth, activity.previewHeight, false);
            // The crop starts smallRadius left of and largeRadius above the mask offsets and
            // widens the camera layout's size by those radii on each side; a rectangle past the
            // scaled bitmap's edge makes createBitmap throw, which lands in the failure dialog.
            Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap,
                    activity.maskView.getXdis() - activity.smallRadius,
                    activity.maskView.getYdis() - activity.largeRadius,
                    activity.cameraLayout.getLayoutParams().width + activity.smallRadius * 2,
                    activity.cameraLayout.getLayoutParams().height + activity.largeRadius * 2);
            fullBitmap.recycle();
            Bitmap squareBitmap = Bitmap.createBitmap(croppedBitmap.getWidth(),
                    croppedBitmap.getWidth(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas();
            canvas.setBitmap(squareBitmap);
            // Half of width minus height, since subtraction binds before the shift; e.g. a 600x400
            // crop gives 100, so the image fills rows 100 to 500 of the 600x600 square. A crop
            // taller than wide gives a negative offset and is clipped at top and bottom.
            int verticalOffset = croppedBitmap.getWidth() - croppedBitmap.getHeight() >> 1;
            canvas.drawBitmap(croppedBitmap,
                    new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()),
                    new Rect(0, verticalOffset, croppedBitmap.getWidth(),
                            croppedBitmap.getHeight() + verticalOffset),
                    new Paint());
            croppedBitmap.recycle();
            // The square is written before it is recycled and before the activity reports
            // RESULT_OK.
            StockBitmapUtil.saveBitmap(activity.tempPhotoFile, squareBitmap);
            squareBitmap.recycle();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.stock_camera_savefail)
                    .setPositiveButton(R.string.btn_str_ok, null).show();
            e.printStackTrace();
        }
    }
}
