/*
 * Loading callback for the pull-down ad image: once the image has loaded, it becomes the
 * background of refreshView's adContent as a BitmapDrawable.
 */
package com.galrono.firstp2p.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts the loaded pull-down ad image behind the ad area of the refresh header.
 */
class AdImageLoadListener extends SimpleImageLoadingListener {
    final AdPullRefreshView refreshView;

    AdImageLoadListener(AdPullRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the earlier background in place.
        if (loadedImage != null) {
            refreshView.adContent.setBackgroundDrawable(
                    new BitmapDrawable(refreshView.adContent.getResources(), loadedImage));
        }
    }
}
