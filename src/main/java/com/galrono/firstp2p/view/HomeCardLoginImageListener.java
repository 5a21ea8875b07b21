/*
 * Image-loader callback that, once a bitmap finishes loading, shows it in the iv_decoration view
 * of the HomeCardLogin it was built with.
 */
package com.galrono.firstp2p.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the loaded background image in the login card's decoration view.
 */
class HomeCardLoginImageListener extends SimpleImageLoadingListener {
    final HomeCardLogin login;

    HomeCardLoginImageListener(HomeCardLogin login) {
        this.login = login;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only success is handled; the other loading callbacks keep the inherited empty behaviour.
        login.iv_decoration.setImageBitmap(loadedImage);
    }
}
