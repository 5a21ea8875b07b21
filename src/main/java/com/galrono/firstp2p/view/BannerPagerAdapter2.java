/*
 * Feeds the ImageViews that a StockBannerView has already built to a ViewPager, one page per view.
 * Each view's tag holds its image URL, and the shared image loader displays it with the banner's
 * options every time the page is instantiated.
 */
package com.galrono.firstp2p.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.firstp2p.common.CommonUtil;

class BannerPagerAdapter2 extends PagerAdapter {
	final StockBannerView banner;

	BannerPagerAdapter2(StockBannerView banner) {
		this.banner = banner;
	}

	@Override
	public int getCount() {
		return banner.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its view, because instantiateItem returns the ImageView itself.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) banner.imageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = banner.imageViews.get(position);
		container.addView(imageView, 0);
		CommonUtil.getImageLoader(banner.getContext()).displayImage((String) imageView.getTag(), imageView, banner.imageOptions);
		return banner.imageViews.get(position);
	}
}
