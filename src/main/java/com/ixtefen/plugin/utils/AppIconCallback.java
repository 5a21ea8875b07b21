/*
 * Applies a downloaded main icon to its ImageView, stretched with FIT_XY to fill the view; a null
 * bitmap changes nothing.
 */
package com.ixtefen.plugin.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AppIconCallback implements ImageLoadCallback {
	final AppGridAdapter adapter;
	AppIconCallback(AppGridAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void loadImage(ImageView view, Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
   
  }
