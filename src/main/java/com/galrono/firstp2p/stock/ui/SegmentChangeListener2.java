/*
 * Moves the pager to the tapped segment; oldIndex is not used.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.view.FundScrollSegmentView;

class SegmentChangeListener2 implements FundScrollSegmentView.SegmentChangeListener {
    final StockTrendIndexFragment owner;

    SegmentChangeListener2(StockTrendIndexFragment stockTrendIndexFragment) {
        owner = stockTrendIndexFragment;
    }

    @Override
    public void onSegmentChanged(int oldIndex, int newIndex) {
        // TrendPageChangeListener2 then reselects the segment from the pager, which keeps both in
        // step.
        owner.trendPager.setCurrentItem(newIndex);
    }
}
