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
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Leaving the first page selects the day K-line unless a period was chosen before.
        if (i > 0) {
            this.activity.chartHelper.selectDayPeriod();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
