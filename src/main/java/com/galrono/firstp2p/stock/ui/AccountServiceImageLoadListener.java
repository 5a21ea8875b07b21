/*
 * Image loading listener for the verification code image on StockAccountServiceActivity. It shows
 * either the loaded bitmap or a fallback drawable, and records in verifyCodeLoaded whether a real
 * code is on screen; start and cancel events are ignored.
 */
package com.galrono.firstp2p.stock.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 加载验证码
 */
class AccountServiceImageLoadListener implements ImageLoadingListener {

    private final StockAccountServiceActivity activity;

    AccountServiceImageLoadListener(StockAccountServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        //do nothing
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // On failure the stockclose drawable is shown with titlePadding above and below it, and
        // the image is marked not loaded.
        activity.verifyCodeImage.setPadding(0, activity.titlePadding, 0, activity.titlePadding);
        activity.verifyCodeImage.setImageResource(R.drawable.stockclose);
        activity.verifyCodeLoaded = false;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Padding is reset to zero so a bitmap loaded after an earlier failure does not keep the
        // failure padding.
        activity.verifyCodeImage.setPadding(0, 0, 0, 0);
        activity.verifyCodeImage.setImageBitmap(bitmap);
        // Marked loaded.
        activity.verifyCodeLoaded = true;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        //do nothing
    }
}
