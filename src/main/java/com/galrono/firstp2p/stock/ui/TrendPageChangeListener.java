package com.galrono.firstp2p.stock.ui;

import android.support.v4.view.ViewPager;

/**
 * Tracks page switches in the trend screen.
 */
class TrendPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockTrendActivity activity;

    TrendPageChangeListener(StockTrendActivity stockTrendActivity) {
        this.activity = stockTrendActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Leaving the first page selects the day K-line unless a period was chosen before.
        if (position > 0) {
            this.activity.chartHelper.selectDayPeriod();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
