/*
 * Puts a downloaded banner bitmap into its page's ImageView, stretched with FIT_XY; nothing
 * changes when the bitmap or the view is null.
 */
package com.ixtefen.plugin.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BannerImageCallback implements ImageLoadCallback {
	final BannerPagerAdapter adapter;
	BannerImageCallback(BannerPagerAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void loadImage(ImageView view, Bitmap bitmap) {
		if(bitmap!=null&&view !=null){
			view.setImageBitmap(bitmap);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	
	}
   
  }
