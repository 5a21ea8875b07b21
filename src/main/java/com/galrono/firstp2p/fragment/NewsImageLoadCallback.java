/*
 * Image loading listener for one ChinaTimes news row, holding the row's item and view holder. When
 * a load finishes whose URI equals the item's v_img, it sets the bitmap on the holder's image view
 * directly; any other finished URI is ignored.
 */
package com.galrono.firstp2p.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.vo.ChinaTimesVideoItemVo;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NewsImageLoadCallback extends SimpleImageLoadingListener {
	final ChinaTimesFragment.NewsAdapter adapter;
	final ChinaTimesVideoItemVo item;
	final ChinaTimesFragment.NewsViewHolder holder;

	NewsImageLoadCallback( ChinaTimesFragment.NewsAdapter adapter, ChinaTimesVideoItemVo item, ChinaTimesFragment.NewsViewHolder holder ) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {
		if ( imageUri.equals( item.v_img ) ) {
			holder.imageView.setImageBitmap( loadedImage );
		}
	}
}
