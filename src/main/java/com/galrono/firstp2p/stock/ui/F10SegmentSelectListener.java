/*
 * Turns a tap on the F10 segment bar into a ViewPager move to the same index; the previous
 * position is not used.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockScrollSegmentView;

class F10SegmentSelectListener implements StockScrollSegmentView.SegmentChangeListener {

    private final StockF10Activity activity;

    F10SegmentSelectListener(StockF10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentChanged(int lastPosition, int newPosition) {
        activity.viewPager.setCurrentItem(newPosition);
    }
}
