/*
 * Serves the pager's prebuilt ImageViews to the ViewPager, one page per banner. Each page's image
 * is loaded from the URL in its tag when the page is added.
 */
package com.galrono.firstp2p.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.firstp2p.common.CommonUtil;

class BannerPagerAdapter extends PagerAdapter {

    final FundBannerView pager;

    BannerPagerAdapter(FundBannerView pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return pager.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the ImageViews themselves, so comparing by identity is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view. The ImageView stays in pageViews and is added again if the
        // page returns.
        container.removeView(pager.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = pager.pageViews.get(position);
        container.addView(iv, 0);
        // The tag holds the banner picture URL set in FundBannerView.setBanners. imageOptions
        // gives the placeholder color for loading, empty and failed images.
        CommonUtil.getImageLoader(pager.getContext()).displayImage((String) iv.getTag(), iv, pager.imageOptions);
        return pager.pageViews.get(position);
    }
}
