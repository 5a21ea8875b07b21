/*
 * Image load callback that the more-apps adapter uses for a second, badge image of an item. It is
 * kept apart from the main icon callback because it sets a different scale type.
 */
package com.ixtefen.plugin.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixtefen.plugin.utils.ImageLoadCallback;

class MoreAppsSubIconCallback implements ImageLoadCallback {
    final WXWalletMoreActivity$ImageAdapter adapter;

    MoreAppsSubIconCallback(WXWalletMoreActivity$ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loadImage(ImageView image, Bitmap bitmap) {
        // A null bitmap is ignored. FIT_START keeps the badge's aspect ratio and aligns it to the
        // top-left.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            image.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }
}
