/*
 * Shows a tabbed news screen. addFragments fills the fragment list according to two SiteConfig
 * switches, TabPagerAdapter gives that list to the ViewPager, and SmartTabLayout draws one tab per
 * page. The "tab" extra written by createIntent picks the page that opens first.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.fragment.ChinaTimesFragment;
import com.galrono.firstp2p.fragment.ChinaTimesNewsFragment;
import com.galrono.firstp2p.fragment.FinancialNewsFragment;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChinaTimesActivity extends BaseActivity {

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private List<BaseFragment> fragments;
    /**
     * Page indexes for createIntent; index 1 exists only when at least two fragments were added.
     */
    public static int TAB_FIRST = 0;
    public static int TAB_SECOND = 1;

    public static Intent createIntent(Context context, int tab) {
        Intent intent = new Intent(context, ChinaTimesActivity.class);
        intent.putExtra("tab",tab);
        return intent;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chinatimes);
    }

    @Override
    protected void initViews() {
        tabLayout = (SmartTabLayout) findViewById(R.id.stl_chinatimes);
        viewPager = (ViewPager) findViewById(R.id.vp_chinatimes);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        showTitleBar(true, true);
        setTitleText("资讯");
        addFragments();
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The tabs attach after the adapter is set, and the requested page is selected after
        // setViewPager so the tab strip follows that jump.
        viewPager.setCurrentItem(0);

        tabLayout.setCustomTabView(new ChinaTimesTabProvider(this));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setFillViewport(true);
        tabLayout.setViewPager(viewPager);
        // A missing extra gives page 0; ViewPager clamps an index beyond the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab",0));
    }

    /**
     * Created lazily, and every addFragments call appends to it.
     */
    final List<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        return fragments;
    }

    private void addFragments() {
        // Financial news comes first when enabled, then the two ChinaTimes pages together. For
        // example, with only ChinaTimes enabled, TAB_FIRST is ChinaTimesFragment, and with both
        // switches off the pager has no pages.
        if (SiteConfig.isZarkerNewsEnabled()) {
            getFragments().add(new FinancialNewsFragment());
        }
        if (SiteConfig.isChinaTimesNewsEnabled()) {
            getFragments().add(new ChinaTimesFragment());
            getFragments().add(new ChinaTimesNewsFragment());
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the manager and calls getItem only
     * for positions it has no fragment for yet.
     */
    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        android.support.v4.app.FragmentManager fragmentManager;

        TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }
    }
}
