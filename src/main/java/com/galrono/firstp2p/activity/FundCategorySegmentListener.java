/*
 * When the segment bar changes, moves the activity's pager to the newly chosen index. The index
 * being left is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.view.FundScrollSegmentView;

class FundCategorySegmentListener implements FundScrollSegmentView.SegmentChangeListener {
    private final FundCategoryActivity activity;

    FundCategorySegmentListener(FundCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentChanged(int from, int to) {
        activity.pager.setCurrentItem(to);
    }
}
