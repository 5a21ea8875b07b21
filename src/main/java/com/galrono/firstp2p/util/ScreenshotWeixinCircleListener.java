/*
 * Click handler that closes the screenshot dialog, loads the screenshot from external media
 * storage by its id and shares the bitmap to SHARE_MEDIA.WEIXIN_CIRCLE through the observer's
 * shareHelper. Loading or sharing failures are printed and otherwise ignored.
 */
package com.galrono.firstp2p.util;

import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ScreenshotWeixinCircleListener implements View.OnClickListener {
    final ScreenshotObserver observer;

    ScreenshotWeixinCircleListener(ScreenshotObserver screenshotObserver) {
        this.observer = screenshotObserver;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when loading or sharing fails afterwards.
        this.observer.dialog.dismiss();
        try {
            // The item URI is the external images URI plus "/" and the id, e.g. id 42 gives
            // .../images/media/42.
            Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    .toString()
                    + "/"
                    + this.observer.screenshotId);
            this.observer.shareHelper.shareImage(
                    this.observer.activity,
                    Media.getBitmap(
                            this.observer.activity.getContentResolver(), uri),
                    SHARE_MEDIA.WEIXIN_CIRCLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
