/*
 * Keeps the segment bar's selection in step with the trend pager when pages are swiped; scroll
 * progress and scroll state changes are ignored.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.view.ViewPager;

class TrendPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final StockTrendIndexFragment owner;

    TrendPageChangeListener2(StockTrendIndexFragment stockTrendIndexFragment) {
        owner = stockTrendIndexFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This also fires after SegmentChangeListener2 moves the pager, and it reselects the same
        // segment.
        owner.segmentView.setSelectSegment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
