/*
 * Keeps the F10 segment bar in step with the ViewPager: selecting a page, for example by swiping,
 * selects the segment with the same index. Scroll events are ignored. Page and segment indexes
 * must match one for one.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.view.ViewPager;

class F10PageChangeListener implements ViewPager.OnPageChangeListener {

    private final StockF10Activity activity;

    F10PageChangeListener(StockF10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        activity.segmentView.setSelectSegment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }
}
