/*
 * Image pager for stock banners: setBannerList turns each StockComposeBannerVo into a FIT_XY
 * ImageView tagged with mPicSrc and wired to a BannerClickListener for that banner, then installs
 * a new BannerPagerAdapter2 over this view and goes to page 0. scrollPaused is set by a down and
 * cleared by the following up or cancel. autoScrollTask is posted 5000 ms ahead on attach and
 * removed on detach.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.StockComposeBannerVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票首页横幅：每个横幅一页图片，每5秒翻到下一页，按住时暂停。
 */
public class StockBannerView extends ViewPager {

	DisplayImageOptions imageOptions;
	List<StockComposeBannerVo> bannerList = new ArrayList<StockComposeBannerVo>();
	List<ImageView> imageViews = new ArrayList<ImageView>();
	boolean scrollPaused;
	Runnable autoScrollTask = new AutoScrollTask2(this);

	public StockBannerView(Context context) {
		this(context, null);
	}

	public StockBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The same color drawable covers loading, an empty URI and failure; images are cached in
		// memory and on disk.
		ColorDrawable placeholder = new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load));
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
				.build();
	}

	public void setBannerList(List<StockComposeBannerVo> banners) {
		// A null list leaves the current banners and pages in place; an empty list clears the
		// image views before the adapter is replaced.
		if (banners == null) {
			return;
		}
		bannerList = banners;
		// Views from the previous list are dropped so they do not stay as pages.
		imageViews.clear();
		for (StockComposeBannerVo banner : banners) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// BannerPagerAdapter2 reads the image URL from the tag
			imageView.setTag(banner.mPicSrc);
			imageView.setOnClickListener(new BannerClickListener(this, banner));
			imageViews.add(imageView);
		}
		setAdapter(new BannerPagerAdapter2(this));
		// Every new list starts again on the first page.
		setCurrentItem(0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			scrollPaused = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			scrollPaused = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(autoScrollTask);
		// Removing first keeps repeated attaches from leaving two pending posts.
		postDelayed(autoScrollTask, 5000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(autoScrollTask);
	}
}
