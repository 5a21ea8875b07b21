/*
 * Serves the owner's prebuilt pages list to the trend pager by index and size, so the list must be
 * filled before the adapter is set.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class TrendPagerAdapter2 extends android.support.v4.app.FragmentPagerAdapter {
    final StockTrendIndexFragment owner;

    TrendPagerAdapter2(StockTrendIndexFragment stockTrendIndexFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        owner = stockTrendIndexFragment;
    }

    @Override
    public Fragment getItem(int i) {
        return owner.pages.get(i);
    }

    @Override
    public int getCount() {
        return owner.pages.size();
    }
}
