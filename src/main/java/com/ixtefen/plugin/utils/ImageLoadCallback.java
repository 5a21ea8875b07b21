/*
 * Single callback the image loader uses to return a finished or failed bitmap together with its
 * target view.
 */
package com.ixtefen.plugin.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片下载完成的回调；下载失败时 bitmap 为 null
 */
public interface ImageLoadCallback {
	void loadImage(ImageView view, Bitmap bitmap);
}
