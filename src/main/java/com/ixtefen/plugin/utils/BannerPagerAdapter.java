/*
 * Supplies ViewPager pages for a banner carousel. Each page is a new ImageView that first shows a
 * default drawable, then gets an async load of the banner image and a click listener that opens
 * the banner's detail page. The items list is public, and BannerClickListener reads it directly
 * when a page is tapped.
 */
package com.ixtefen.plugin.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.plugin.model.WalletCarouselInfo;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

	public ArrayList<WalletCarouselInfo> items = new ArrayList<WalletCarouselInfo>();
	Context context;

	public BannerPagerAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list is ignored, leaving the current items and pages in place.
	 */
	public void setItems(ArrayList<WalletCarouselInfo> newItems) {
		if (newItems != null) {
			items.clear();
			items.addAll(newItems);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			// Each page object is the ImageView itself, matching the identity check in
			// isViewFromObject; errors on removal are swallowed.
			container.removeView((View) object);
		} catch (Exception e) {
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ImageView imageView = new ImageView(context);
		container.addView(imageView);
		imageView.setImageResource(ResourceUtils.getDrawableId(context,"qb_default_banner"));
		try {
			// A negative position or an empty list gets only the default drawable, with no load
			// and no click handler.
			if (position < 0 || items.size() == 0) {
				return imageView;
			}

			int value = position;
			String url = "";

			// A position past the end leaves url empty, though the click listener still wraps the
			// position into range.
			if (items.size() > value) {
				url = items.get(value).imageUrl;
			}

			ImageLoader2.getInstance(context).load(url, new BannerImageCallback(this), imageView);
			imageView.setOnClickListener(new BannerClickListener(this, position));
		} catch (Exception e) {
		}
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
