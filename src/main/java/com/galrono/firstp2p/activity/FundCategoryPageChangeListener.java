/*
 * Keeps the activity's segment bar in step with its pager: when a page is selected, the segment at
 * the same index is marked. Scroll events are ignored.
 */
package com.galrono.firstp2p.activity;

import android.support.v4.view.ViewPager;

class FundCategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    private final FundCategoryActivity activity;

    FundCategoryPageChangeListener(FundCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.segmentView.setSelectSegment(position);
    }
}
