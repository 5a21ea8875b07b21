/*
 * Keeps the page indicator in step with the pager: on each page selection it wraps the position
 * into the range of homeGalleryProjects, and the two scroll callbacks do nothing.
 */
package com.galrono.firstp2p.activity;

import android.support.v4.view.ViewPager;

// 页面切换时更新指示器下标
class AuthenticationPageChangeListener implements ViewPager.OnPageChangeListener {
    final AuthenticationActivity activity;

    AuthenticationPageChangeListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 7 with 3 items gives index 1; the list must not be empty here, since a modulo
        // by zero throws ArithmeticException.
        int index = position % activity.homeGalleryProjects.size();
        activity.updatePageIndicator(index);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
