/*
 * Hosts three tabbed pages in a ViewPager: the market overview, the board summary and the ranking.
 * The pager is kept in step with a segment bar in both directions. The refresh button spins and
 * forwards the refresh to the visible page, and the spin stops when any DATA_REFRESH event
 * arrives. The fragment stays registered with the event bus from onCreate to onDestroy.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.RefreshEvents;
import com.galrono.firstp2p.view.FundScrollSegmentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockTrendIndexFragment extends BaseFragment implements StockMainActivity.OnRefreshListener {
    FundScrollSegmentView segmentView;
    ViewPager trendPager;
    View rootView;
    List<BaseFragment> pages;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvents.RefreshType refreshType) {
        if (refreshType == RefreshEvents.RefreshType.DATA_REFRESH) {
            // A completed or failed load from any page stops the spin, not only a load from the
            // visible page.
            rootView.findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.stock_trend_index_fragment, null);
        segmentView = (FundScrollSegmentView) rootView.findViewById(R.id.segment_trend_index);
        trendPager = (ViewPager) rootView.findViewById(R.id.vp_stock_trend);
        // The pages must exist before initSegment and before any click, because the adapter and
        // the refresh listener index into them.
        initPages();
        initSegment();
        rootView.findViewById(R.id.btn_stock_trenddetail_back).setOnClickListener(new CloseClickListener3(this));
        rootView.findViewById(R.id.btn_stock_trenddetail_refresh).setOnClickListener(new RefreshClickListener(this));
        return rootView;
    }

    private void initPages() {
        pages = new ArrayList();
        pages.add(new StockGeneralFragment());
        pages.add(StockTrendIndexBoardFragment.newInstance(true));
        pages.add(new StockTrendRankTotalFragment());
        // A limit of 10 is more than the three pages, so no page is torn down when it is swiped
        // away.
        trendPager.setOffscreenPageLimit(10);
        trendPager.setAdapter(new TrendPagerAdapter2(this, getChildFragmentManager()));
        trendPager.addOnPageChangeListener(new TrendPageChangeListener2(this));
    }

    @Override
    public void onRefresh() {
    }

    private void initSegment() {
        segmentView.setTextSize(16.0f);
        segmentView.setCursorColor(getResources().getColor(R.color.stock_v3_font_yellow));
        segmentView.setSelectedColor(getResources().getColor(R.color.stock_v3_font_yellow));
        segmentView.setNormalColor(getResources().getColor(R.color.stock_v3_font_white));
        segmentView.setSegmentGravity(Gravity.CENTER);
        // The segment order must match the order of the pages list, because the two share indices.
        segmentView.setSegments("综合", "板块", "排行");
        segmentView.setSegmentChangeListener(new SegmentChangeListener2(this));
    }
}
