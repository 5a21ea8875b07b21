/*
 * Supplies the category pager's pages from the activity's fragments array, and the length of that
 * array sets the page count.
 */
package com.galrono.firstp2p.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrono.firstp2p.fragment.FundListFragment;
import com.galrono.firstp2p.vo.FundIndexCategoryVo;

class FundCategoryPagerAdapter extends FragmentPagerAdapter {

    private final FundCategoryActivity activity;

    FundCategoryPagerAdapter(FundCategoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment already in the array is returned as is. Otherwise a new list fragment is
        // built for the category at the same index and is not stored back, so categories must hold
        // at least as many entries as fragments.
        Fragment fragment = activity.fragments[position];
        if (fragment != null) return fragment;
        else
            return FundListFragment.newInstance(activity.categories.get(position));
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

}
