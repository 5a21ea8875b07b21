/*
 * Image pager for insurance banners: setBannerList turns each InsuranceBannerVo into a FIT_XY
 * ImageView tagged with its image address and wired to an InsuranceBannerClickListener for that
 * banner, then installs a new InsuranceBannerAdapter over this view. isTouching is true from a
 * down until the following up or cancel. Attaching to a window posts autoSlideTask 5000 ms ahead,
 * and detaching removes it.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.InsuranceBannerVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险页横幅：每个横幅一页图片，每5秒翻到下一页，按住时暂停。
 */
public class InsuranceBannerView extends ViewPager {

	DisplayImageOptions imageOptions;
	List<InsuranceBannerVo> banners = new ArrayList<InsuranceBannerVo>();
	List<ImageView> imageViews = new ArrayList<ImageView>();
	boolean isTouching;
	Runnable autoSlideTask = new InsuranceBannerAutoSlideTask(this);

	public InsuranceBannerView(Context context) {
		this(context, null);
	}

	public InsuranceBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One color drawable is shown while loading, for an empty URI and on failure; loaded
		// images are cached in memory and on disk.
		ColorDrawable placeholder = new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load));
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
				.build();
	}

	public void setBannerList(List<InsuranceBannerVo> banners) {
		// A null list is ignored and keeps the current banners and pages; an empty list clears the
		// image views before the new adapter is set.
		if (banners == null) {
			return;
		}
		this.banners = banners;
		// Old image views are dropped so pages from a previous list are not kept.
		imageViews.clear();
		for (InsuranceBannerVo banner : banners) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// InsuranceBannerAdapter reads the image URL from the tag
			imageView.setTag(banner.getImg_address());
			imageView.setOnClickListener(new InsuranceBannerClickListener(this, banner));
			imageViews.add(imageView);
		}
		setAdapter(new InsuranceBannerAdapter(this));
		// Each new list starts again from the first page.
		setCurrentItem(0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			isTouching = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			isTouching = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps repeated attaches from leaving two pending posts of the task.
		removeCallbacks(autoSlideTask);
		postDelayed(autoSlideTask, 5000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(autoSlideTask);
	}
}
