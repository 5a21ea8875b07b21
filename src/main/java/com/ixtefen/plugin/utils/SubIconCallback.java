/*
 * Sets a downloaded sub icon on its ImageView with FIT_START, which scales it to fit and aligns it
 * to the start rather than stretching it; a null bitmap is ignored.
 */
package com.ixtefen.plugin.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SubIconCallback implements ImageLoadCallback {
	final AppGridAdapter adapter;
	SubIconCallback(AppGridAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void loadImage(ImageView view, Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			view.setScaleType(ImageView.ScaleType.FIT_START);
		}
	}
   
  }
