/*
 * Serves the ImageViews in an InsuranceBannerView's imageViews list as ViewPager pages. Each view
 * is its own page key and is added to the container when the pager asks for it. Its image is then
 * loaded from the String stored in its tag, using the banner's imageOptions.
 */
package com.galrono.firstp2p.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.firstp2p.common.CommonUtil;

/**
 * The Class InsuranceBannerAdapter.
 */
class InsuranceBannerAdapter extends PagerAdapter {

    /** The banner. */
    final InsuranceBannerView banner;

    /**
     * Instantiates a new insurance banner adapter.
     * 
     * @param insuranceBannerView
     *            the insurance banner view
     */
    InsuranceBannerAdapter(InsuranceBannerView insuranceBannerView) {
        banner = insuranceBannerView;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return banner.imageViews.size();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
     * java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return arg0 == arg1;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int,
     * java.lang.Object)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position in imageViews rather than taken from object; both name
        // the same view, since instantiateItem returned that list entry for this position.
        container.removeView(banner.imageViews.get(position));
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup,
     * int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = banner.imageViews.get(position);
        container.addView(view, 0);

        CommonUtil.getImageLoader(banner.getContext()).displayImage((String) view.getTag(), view, banner.imageOptions);
        return banner.imageViews.get(position);
    }
}
