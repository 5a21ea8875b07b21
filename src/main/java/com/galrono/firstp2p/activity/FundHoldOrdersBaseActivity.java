/*
 * Base class for screens that list the user's held funds page by page in a pull-to-refresh list.
 * Subclasses supply the title, the request path, the section header, the row view and the click
 * handling. This class posts the paged request and owns the orders list that the single-section
 * adapter draws. setListeners ties pull-down, pull-up and the retry button of the page-state view
 * to listener objects that hold this activity. Each load result goes to
 * FundHoldOrdersLoadCallback, which is told whether the load was a refresh.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.FundOrdersVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;

public abstract class FundHoldOrdersBaseActivity extends BaseActivity {

    RefreshViewLayout refreshLayout;
    View contentView;

    /**
     * OrderSectionAdapter reads this list's size and rows directly. pageNo is the page that a
     * load-more sends and starts at 1.
     */
    List<FundOrdersVo.FundsEntity> orders = new ArrayList<>();
    int pageNo = 1;

    abstract String getHeaderTitle();

    abstract String getRequestUrl();

    abstract void onOrderClick(FundOrdersVo.FundsEntity item);

    abstract View createSectionView(View view);

    abstract View createItemView(View view, FundOrdersVo.FundsEntity item);

    @Override
    protected void setLayout() {
        // Kept as a field so that setListeners can build the page-state helper's DefaultPageView
        // around this same inflated view.
        contentView = getLayoutInflater().inflate(R.layout.activity_fund_hold, null);
        setContentView(contentView);
    }

    @Override
    protected void findViews() {
        refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected void setListeners() {
        setBackListener(new FundHoldOrdersCloseListener(this));
        refreshLayout.setPullDownRefreshListener(new FundHoldOrdersPullDownListener(this), new PullRefreshHeaderView(this, false));
        refreshLayout.setPullUpRefreshListener(new FundHoldOrdersPullUpListener(this), new PullLoadMoreFooterView(this));
        getPageStateHelper().setPageView(new DefaultPageView(this, contentView));
        getPageStateHelper().setOnRetryListener(new FundHoldOrdersRefreshListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        initTitleBar(true, true);
        setTitleText(getHeaderTitle());
        loadOrders(true);
    }

    void loadOrders(boolean isRefresh) {
        // The whole page switches to its loading state only while the adapter is still null, which
        // means only on the first load. Later refreshes and load-mores keep the list visible.
        if (orderAdapter == null) {
            getPageStateHelper().showLoadingPage();
        }

        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl(getRequestUrl());
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getContext();
        requestVo.obj = FundOrdersVo.class;
        requestVo.requestDataMap = new HashMap<>();
        // A refresh always asks for page 1, whatever pageNo holds. A load-more sends the current
        // pageNo.
        if (isRefresh) {
            requestVo.requestDataMap.put("pageNo", "1");
        } else {
            requestVo.requestDataMap.put("pageNo", pageNo + "");
        }

        // Every request sends page size 10 and type 2.
        requestVo.requestDataMap.put("pageSize", "10");
        requestVo.requestDataMap.put("type", "2");

        RequestDispatcher.dispatch(requestVo, new FundHoldOrdersLoadCallback(this, getContext(), isRefresh), getRequestTag());
    }

    /**
     * Null until it is assigned, and loadOrders treats null as the first load.
     */
    OrderSectionAdapter orderAdapter;

    /**
     * Draws one section: the subclass header first, then one row per order, then a service hint
     * row when showHint is set.
     */
    class OrderSectionAdapter extends BaseSectionAdapter {
        /**
         * Gives any code that holds only the adapter, such as the row click listener built below,
         * a reference to the enclosing activity.
         */
        final FundHoldOrdersBaseActivity activity = FundHoldOrdersBaseActivity.this;

        boolean showHint;

        public OrderSectionAdapter(Activity context) {
            super(context);
        }

        public void setShowHint(boolean showHint) {
            this.showHint = showHint;
            notifyDataSetChanged();
        }

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getCount(int section) {
            // With 3 orders and the hint on, the count is 4 and position 3 is the hint row.
            return !showHint ? orders.size() : orders.size() + 1;
        }

        @Override
        protected Object getItem(int section, int position) {
            // Returns the position rather than an order, so callers have to index orders
            // themselves.
            return position;
        }

        @Override
        public View getSectionView(View convertView, int section) {
            return createSectionView(convertView);
        }

        @Override
        protected View getComposeItemView(View convertView, int section, int viewType, int position) {
            View item;
            // view type 1 is the trailing service hint row
            if (viewType == 1) {
                item = getHintView(convertView);
            } else {
                item = createItemView(convertView, orders.get(position));
                // Each order row gets a listener bound to its position in orders.
                item.setOnClickListener(new FundHoldOrdersItemClickListener(this, position));
            }
            return item;
        }

        @Override
        protected View getItemView(View convertView, int section, int position) {
            return null;
        }

        public View getHintView(View convertView) {
            return convertView == null ? getLayoutInflater().inflate(R.layout.item_fund_serivce_hint, null) : convertView;
        }

        @Override
        public int getViewTypeCount(int sectionType) {
            // Two types to match getItemViewType: type 0 for order rows and type 1 for the hint
            // row, so a recycled view is only reused for a row of the same kind.
            return 2;
        }

        @Override
        public int getItemViewType(int section, int position) {
            return position < orders.size() ? 0 : 1;
        }
    }

}
