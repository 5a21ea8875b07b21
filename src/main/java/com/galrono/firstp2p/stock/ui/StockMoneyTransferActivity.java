/*
 * Lets the user switch between a transfer-in page and a withdrawal page through a segment control
 * placed in the title bar, over a NonScrollViewPager. initViews builds both fragments, the pager
 * adapter and the segment view, and gives the segment listener this activity. The other hooks do
 * nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.view.StockSegmentView;
import com.galrono.firstp2p.view.NonScrollViewPager;

import java.util.ArrayList;

public class StockMoneyTransferActivity extends StockBaseActivity.StockTransactionBaseActivity {

    NonScrollViewPager viewPager;

    ArrayList<Fragment> fragments;

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_moneytransfer_activity);
    }

    @Override
    protected void initViews() {
        // The list is filled in segment order before the adapter, which is given this activity, is
        // set.
        fragments = new ArrayList<Fragment>();
        fragments.add(new StockTransferInFragment());
        fragments.add(new StockWithdrawFragment());
        viewPager = (NonScrollViewPager) findViewById(R.id.stock_vp_moneytransfer);
        viewPager.setAdapter(new StockMoneyTransferPagerAdapter(this, getSupportFragmentManager()));

        RelativeLayout titlebar = (RelativeLayout) findViewById(R.id.titlebar);

        StockSegmentView segmentView = new StockSegmentView(this);
        // The width is 200dp converted to pixels and the height fills the title bar; the view is
        // centered in it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(this, 200),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        titlebar.addView(segmentView, params);

        segmentView.setSegments("转入资金", "转出资金");
        segmentView.setSegmentChangeListener(new StockMoneyTransferSegmentListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoginSuccess() {

    }
}
