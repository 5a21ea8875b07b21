/*
 * Image load callback for the home view's function button icons. It works only on the ImageView
 * passed in, so one instance can serve many buttons.
 */
package com.ixtefen.plugin.walletView;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixtefen.plugin.utils.ImageLoadCallback;

/**
 * Icon load callback: sets the bitmap stretched to the view, and ignores a failed load (null
 * bitmap).
 */
class FunctionIconCallback implements ImageLoadCallback {
	final WXWalletHomeView owner;

	FunctionIconCallback(WXWalletHomeView view) {
		owner = view;
	}

	@Override
	public void loadImage(ImageView image, Bitmap bitmap) {
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
}
