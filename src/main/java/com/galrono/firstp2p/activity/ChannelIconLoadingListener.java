/*
 * Image-loader listener for one media channel row: when a bitmap finishes loading it goes into the
 * row's icon view, but only if the loaded URL still equals the image URL of the item this listener
 * was made for.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.vo.DiscoveryVo;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ChannelIconLoadingListener extends SimpleImageLoadingListener {
	final com.galrono.firstp2p.activity.MediaChannelActivity.ChannelAdapter adapter;
	final DiscoveryVo item;
	/**
	 * Rows reuse holders, so this holder may already show a different item by the time loading
	 * completes.
	 */
	final com.galrono.firstp2p.activity.MediaChannelActivity.ChannelHolder holder;

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// Ignore images loaded for a recycled row
		if (s.equals(item.imgUrl)) {
			holder.img_icon.setImageBitmap(bitmap);
		}
	}

	ChannelIconLoadingListener(
			com.galrono.firstp2p.activity.MediaChannelActivity.ChannelAdapter adapter,
			DiscoveryVo item,
			com.galrono.firstp2p.activity.MediaChannelActivity.ChannelHolder holder) {
		super();
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}
}
