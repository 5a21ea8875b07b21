/*
 * Pages an advertisement carousel. Each page is a new ImageView made in instantiateItem, loaded by
 * the universal image loader with one shared set of options and added to the container;
 * destroyItem removes it again. The view itself is the page's key object, which isViewFromObject
 * compares by identity. Taps go to a listener that opens the ad only when it has a url.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.ADWebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.HomeGalleryProject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 广告轮播：每页一张广告图，点击打开广告页面。
 */
public class HomeGalleryPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<HomeGalleryProject> projects;
	private final DisplayImageOptions imageOptions;

	public HomeGalleryPagerAdapter(Context context, List<HomeGalleryProject> projects) {
		this.context = context;
		this.projects = projects;
		// Built once and shared by all pages: images are cached in memory and on disk, and the
		// same default picture shows while loading, for an empty url and on failure.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.defaultimg_discover).showImageForEmptyUri(R.drawable.defaultimg_discover)
				.showImageOnFail(R.drawable.defaultimg_discover).build();
	}

	@Override
	public int getCount() {
		return projects.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		HomeGalleryProject project = projects.get(position);
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		CommonUtil.getImageLoader(context).displayImage(project.getImageUrl(), imageView, imageOptions);
		imageView.setOnClickListener(new GalleryClickListener(context, project));
		container.addView(imageView);
		// The returned view is the key; destroyItem casts that key back to a View to remove it, so
		// the two methods must stay in step.
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * 有链接的广告打开广告页
	 */
	static class GalleryClickListener implements View.OnClickListener {
		final Context context;
		final HomeGalleryProject project;

		GalleryClickListener(Context context, HomeGalleryProject project) {
			this.context = context;
			this.project = project;
		}

		@Override
		public void onClick(View v) {
			// TextUtils.isEmpty covers both null and empty, so an ad without a url ignores the
			// tap.
			if (!TextUtils.isEmpty(project.getUrl())) {
				Intent intent = new Intent(context, ADWebViewActivity.class);
				intent.putExtra("url", project.getUrl());
				intent.putExtra("title", project.getTitle());
				context.startActivity(intent);
			}
		}
	}
}
