/*
 * Image load callback that the more-apps grid adapter uses to put a downloaded main icon into the
 * ImageView it passes in. It works only on that view, so one instance can serve every cell.
 */
package com.ixtefen.plugin.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixtefen.plugin.utils.ImageLoadCallback;

class MoreAppsIconCallback implements ImageLoadCallback {
    final WXWalletMoreActivity$ImageAdapter adapter;

    MoreAppsIconCallback(WXWalletMoreActivity$ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loadImage(ImageView image, Bitmap bitmap) {

        // A null bitmap leaves whatever image the view already had. FIT_XY stretches the icon to
        // fill the resized view.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            image.setScaleType(ImageView.ScaleType.FIT_XY);

        }

    }
}
