/*
 * Pager adapter backed directly by the trend activity's fragments list: page i is the list's i-th
 * fragment and the page count is the list size. The list must therefore be filled before the pager
 * asks for pages.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class TrendPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final StockTrendActivity activity;

    TrendPagerAdapter(StockTrendActivity stockTrendActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = stockTrendActivity;
    }

    @Override
    public Fragment getItem(int i) {
        return this.activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }
}
