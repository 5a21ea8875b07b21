/*
 * Serves the general fragment's prebuilt index page views to a ViewPager, adding and removing them
 * as the pager asks, with each view used as its own page key.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class StockGeneralPagerAdapter extends PagerAdapter {

    final StockGeneralFragment fragment;

    StockGeneralPagerAdapter(StockGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(fragment.indexPages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(fragment.indexPages.get(position));
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return fragment.indexPages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The count follows indexPages, so that list must be filled before the pager asks for it,
        // and later changes need notifyDataSetChanged.
        return fragment.indexPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
