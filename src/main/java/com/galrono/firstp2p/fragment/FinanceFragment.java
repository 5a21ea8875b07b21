package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财 tab: its pages under a tab strip: home, 普惠, P2P, fund, stock and insurance; a page whose
 * site switch is off is left out. The selected tab's title is red.
 */
public class FinanceFragment extends BaseFragment {

    /**
     * Selects a tab chosen from outside the strip.
     */
    interface OnTabSelectListener {
        void onSelect();
    }

    ViewPager viewPager;
    SmartTabLayout tabLayout;
    /**
     * pages and titles run in step: index i of one is the title of index i of the other. Only
     * addPage adds to them in this class, and getPages and getTitles hand out these same lists.
     */
    private final List<BaseFragment> pages = new ArrayList<BaseFragment>();
    private final List<String> titles = new ArrayList<String>();

    public static FinanceFragment newInstance() {
        return new FinanceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_finance_tab, container, false);
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.stl_finance_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_finance_tab);
        // onCreateView runs again whenever the view is rebuilt while the fragment lives, so the
        // pages are built only once and never added twice. The site switches are read only at that
        // time; a switch that changes later shows only in a new fragment.
        if (pages.isEmpty()) {
            addPage(HomeFragment.newInstance(), "首页");
            addPage(FinanceFragment2.newInstance(), "普惠");
            if (SiteConfig.isP2pEnabled()) {
                addPage(P2pFragment.newInstance(), "P2P");
            }
            if (SiteConfig.isFundEnabled()) {
                addPage(FundInfoFragment.newInstance(), "基金");
            }
            if (SiteConfig.isStockEnabled()) {
                addPage(StockFragment.newInstance(), "股票");
            }
            if (SiteConfig.isInsuranceEnabled()) {
                addPage(InsuranceFragment.newInstance(), "保险");
            }
        }
        // Every page keeps its view: the insurance page gives its list an adapter only once, so a
        // view the pager dropped and rebuilt would stay empty. Lazy pages still load when first
        // shown.
        viewPager.setOffscreenPageLimit(pages.size());
        // The adapter returns the page instances held in pages. The child fragment manager nests
        // them under this fragment.
        viewPager.setAdapter(new FinancePagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.addOnPageChangeListener(new TabColorListener());
        tabLayout.setCustomTabView(new TabViewFactory(this));
        // refreshTabs reads the tab views, which exist only after setViewPager has built them.
        tabLayout.setViewPager(viewPager);
        // The guide needs both the P2P page in the tab (its switch on) and the guide key still
        // needing it.
        if (getPageIndex(P2pFragment.class.getCanonicalName()) >= 0
                && GuideHelper.isGuideNeeded("guidekey_new_p2p_tab_guide")) {
            getProgressHelper().showGuide(R.drawable.new_p2p_tab_guide, new GuideDismissCallback(this));
        }
        return rootView;
    }

    private void addPage(BaseFragment page, String title) {
        pages.add(page);
        titles.add(title);
    }

    public List<BaseFragment> getPages() {
        return pages;
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * @return the position of the page of this class, or -1 when the tab does not hold it
     */
    public int getPageIndex(String className) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getClass().getCanonicalName().equals(className)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the page of this class, when the tab holds it.
     */
    public void selectPage(Class<?> page) {
        // Does nothing when the tab lacks the page, e.g. P2P with its switch off.
        int index = getPageIndex(page.getCanonicalName());
        if (index >= 0) {
            OnTabSelectListener listener = new TabSelectCallback(this, index);
            listener.onSelect();
        }
    }

    /**
     * Only after onCreateView, which sets viewPager.
     */
    static void selectTab(FinanceFragment fragment, int position) {
        fragment.viewPager.setCurrentItem(position);
    }

    /**
     * Colours the selected tab's title red and the others grey.
     */
    void refreshTabs() {
        // The strip is the tab layout's first child, one tab view per page. A tab view without
        // tv_stl_finance_tab gives a null TextView here.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tv = (TextView) strip.getChildAt(i).findViewById(R.id.tv_stl_finance_tab);
            tv.setTextColor(getResources().getColor(i == viewPager.getCurrentItem() ? R.color.ui_320_red1 : R.color.ui_320_gray1));
        }
    }

    class FinancePagerAdapter extends FragmentPagerAdapter {

        FinancePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The same instance each time, not a new one. FragmentPagerAdapter asks only when its
            // manager holds no fragment for the position.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    class TabColorListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            refreshTabs();
        }
    }
}
