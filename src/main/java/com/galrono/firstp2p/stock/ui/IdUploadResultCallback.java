/*
 * Handles the server reply for one ID card photo upload. The File and Bitmap are the photo just
 * sent, and activity.imageType, set before the camera opened, decides which preview is updated: 1
 * for the front and 2 for the back.
 */
package com.galrono.firstp2p.stock.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockUploadID;

import java.io.File;

class IdUploadResultCallback extends HttpCallback<StockUploadID> {

    private final StockIDUploadActivity activity;
    private final File file;
    private final Bitmap bitmap;

    IdUploadResultCallback(StockIDUploadActivity activity, BaseActivity baseActivity, File file, Bitmap bitmap) {
        super(baseActivity);
        this.activity = activity;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(StockUploadID response) {
        activity.getLoadingDialog().dismiss();
        // The local file is moved into tempDir under the decimal hash code of imageUrlPrefix
        // joined with the returned file key; a negative hash gives a name that starts with "-".
        file.renameTo(new File(activity.tempDir,
                String.valueOf(activity.imageUrlPrefix.concat(response.getFileKey()).hashCode())));
        // The key is saved before updateBottomButton, so the button state already counts this
        // upload.
        activity.saveFileKey(response.getFileKey());
        activity.updateBottomButton();
        switch (activity.imageType) {
            case 1:
                activity.frontImageView.setVisibility(View.VISIBLE);
                activity.frontImageView.setImageBitmap(bitmap);
                activity.frontHintView.setText(R.string.stock_upload_reload);
                break;
            case 2:
                activity.backImageView.setVisibility(View.VISIBLE);
                activity.backImageView.setImageBitmap(bitmap);
                activity.backHintView.setText(R.string.stock_upload_reload);
                break;
            // Any other imageType leaves both previews unchanged.
            default:
                break;
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        // On error the local photo file is deleted after the base handling runs; previews and
        // saved keys stay as they were.
        file.delete();
    }
}
