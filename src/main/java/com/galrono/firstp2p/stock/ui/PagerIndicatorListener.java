/*
 * Keeps the general fragment's two page dots in step with the index pager; only page selection is
 * handled and scroll events are ignored.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.view.ViewPager;

import com.galrono.firstp2p.R;

class PagerIndicatorListener implements ViewPager.OnPageChangeListener {

    final StockGeneralFragment fragment;

    PagerIndicatorListener(StockGeneralFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // two pages: highlight the selected dot, grey out the other one
        fragment.indexDots[position].setBackgroundResource(R.drawable.half_circle_red_bg);
        // position must be 0 or 1: selecting page 0 greys dot 1, and selecting page 1 greys dot 0.
        fragment.indexDots[1 - position].setBackgroundResource(R.drawable.half_circle_gray_bg);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
