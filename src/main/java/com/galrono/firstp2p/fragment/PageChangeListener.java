/*
 * Reacts to page changes in FinanceFragment's pager. It logs a tracking event when the fund, stock
 * or insurance page is selected, lazily loads the selected page, and reports it to the activity's
 * page helper.
 */
package com.galrono.firstp2p.fragment;

import android.support.v4.view.ViewPager;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.common.CommonUtil;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FinanceFragment fragment;

    PageChangeListener(final FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int pos) {
        // Each index is looked up by class name on every selection, so the pages can be reordered
        // without editing this; at most one event fires.
        if (fragment.getPageIndex(FundInfoFragment.class.getCanonicalName()) == pos) {
            CommonUtil.trackEvent(fragment.getBaseActivity(),"fundChannel");
        } else if (fragment.getPageIndex(StockFragment.class.getCanonicalName()) == pos) {
            CommonUtil.trackEvent(fragment.getBaseActivity(),"stockChannel");
        } else if (fragment.getPageIndex(InsuranceFragment.class.getCanonicalName()) == pos) {
            CommonUtil.trackEvent(fragment.getBaseActivity(),"IsuranceChannel");
        }

        // pos must be a valid index into getPages(); the same page is fetched again for the page
        // helper.
        fragment.getPages().get(pos).lazyLoad();
        BaseFragment temp = fragment.getPages().get(pos);
        // 计算子Fragment的页面流向
        fragment.getBaseActivity().getPageHelper().onPageChanged(temp, fragment.getBaseActivity());

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
