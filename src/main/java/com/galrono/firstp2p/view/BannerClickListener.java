/*
 * Opens a banner's content page on a debounced click. Only banners of type TYPE_H5 with a
 * non-empty content URL start FundWebViewActivity, which gets the URL and the banner name as the
 * "url" and "title" extras. Any other banner does nothing.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.activity.FundWebViewActivity;
import com.galrono.firstp2p.vo.StockComposeBannerVo;

class BannerClickListener extends DebouncedClickListener {
	final StockBannerView banner;
	final StockComposeBannerVo bannerVo;

	BannerClickListener(StockBannerView banner, StockComposeBannerVo bannerVo) {
		this.banner = banner;
		this.bannerVo = bannerVo;
	}
	
	@Override
	public void onSafeClick(View view) {
		if (bannerVo.mType == StockComposeBannerVo.TYPE_H5 && !TextUtils.isEmpty(bannerVo.mContentUrl)) {
			Intent intent = new Intent(banner.getContext(), FundWebViewActivity.class);
			intent.putExtra("url", bannerVo.mContentUrl);
			intent.putExtra("title", bannerVo.mName);
			banner.getContext().startActivity(intent);
		}
	}
}
