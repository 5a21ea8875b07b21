/*
 * Pager adapter over the activity's list of prebuilt page views. The page key is the view itself,
 * so isViewFromObject compares identity, and the page count follows pageViews.size().
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class F10PagerAdapter extends PagerAdapter {

    private final StockF10Activity activity;

    F10PagerAdapter(StockF10Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed by its position in pageViews, not through the passed object; both
        // are the same only while the list is not reordered.
        container.removeView(activity.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added at child index 0, and the same instance is returned as the page key.
        container.addView(activity.pageViews.get(position), 0);
        return activity.pageViews.get(position);
    }
}
