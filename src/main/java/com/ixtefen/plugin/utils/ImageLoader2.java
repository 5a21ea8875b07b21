/*
 * Singleton wrapper over the Universal Image Loader: getInstance keeps one instance holding the
 * application context, and each load initializes the global library with default settings on first
 * use, then asks it for the bitmap. The result, or null on failure, goes to the callback with the
 * view given by the caller; the library is never handed that view, so setting the image is left to
 * the callback.
 */
package com.ixtefen.plugin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 钱包图片的下载（交给 Universal Image Loader），结果经 ImageLoadCallback 交给页面
 */
public class ImageLoader2 {

	private static ImageLoader2 instance;

	private final Context context;

	private ImageLoader2(Context context) {
		// Keeping the application context stops the singleton from holding on to a closed screen.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so two threads cannot create separate instances; the first caller's context is
	 * the one kept.
	 */
	public static synchronized ImageLoader2 getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader2(context);
		}
		return instance;
	}

	public void load(String url, final ImageLoadCallback callback, final ImageView view) {
		ImageLoader loader = ImageLoader.getInstance();
		// Only an uninitialized loader is set up here; a configuration made elsewhere is left as
		// it is.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		loader.loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
				callback.loadImage(view, bitmap);
			}

			@Override
			public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
				callback.loadImage(view, null);
			}
		});
	}

	/**
	 * Both public entry points share load and behave identically.
	 */
	public void displayImage(String url, ImageLoadCallback callback, ImageView view) {
		load(url, callback, view);
	}

	public void loadImage(String url, ImageLoadCallback callback, ImageView view) {
		load(url, callback, view);
	}
}
