/*
 * Shows a paged, pull-to-refresh list of public-fund trade records. The list is filtered by a
 * two-tab segment bar and by a category cover that drops down from a filter switch. The
 * BaseActivity hooks set up the layout, the rotate animation for the switch, a state page for
 * loading and reload, the refresh layout with its header and footer, and the list adapter.
 * loadRecords posts to user/trading-records with a page number, page size 10, and the cover
 * holder's type and tab. It hands the showLoading and clear flags to FundTradeRecordListCallback.
 * The adapter's records, pageNo and footer flag are the state shared between this class and its
 * callbacks and listeners.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.FundScrollSegmentView;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.FundTradeRecordItemVo;
import com.galrono.firstp2p.vo.FundTradeRecordListVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseComposeListAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * <p/>
 * 基金交易记录
 */
public class FundTradeRecordActivity extends BaseActivity {

    /**
     * The index is read back in initViews as the initially selected segment. It defaults to 0 when
     * the extra is absent.
     */
    public static Intent createIntent(Context context, int index) {
        Intent intent = new Intent(context, FundTradeRecordActivity.class);
        intent.putExtra("tab_index", index);
        return intent;
    }

    @Override
    protected void initLayout() {
        // The inflated root is kept in contentView because initViews passes it to DefaultPageView.
        contentView = getLayoutInflater().inflate(R.layout.activity_fund_trade_record, null);
        setContentView(contentView);
        // showCover and hideCover drive this helper, so it must exist before the cover is shown or
        // hidden.
        switchHelper = new com.galrono.firstp2p.util.RotateAnimHelper();
        switchHelper.setView(findViewById(R.id.view_fund_trade_switch));
        switchHelper.initAnimations();
    }

    @Override
    protected void initViews() {
        segmentView = (FundScrollSegmentView) findViewById(R.id.segment_fund_category);
        segmentView.setSegmentGravity(Gravity.CENTER);
        segmentView.setSegmentMargin(30);
        segmentView.setTextSize(14f);
        // Index 0 is the first label passed to setSegments below and 1 is the second, so tab_index
        // 1 opens on the second tab.
        segmentView.setSelectSegment(getIntent().getIntExtra("tab_index", 0));
        segmentView.setSegments("全部", "确认中");
        segmentView.setSegmentChangeListener(new FundTradeRecordSegmentListener(this));
        // spaceHelper switches the view_fund_space area between content and a DefaultPageView
        // built over the whole contentView. Its reload listener is how the user retries after a
        // failed load.
        spaceHelper = new com.galrono.firstp2p.util.StatePageController();
        spaceHelper.setContentView(findViewById(R.id.view_fund_space));
        spaceHelper.setPageView(new com.galrono.firstp2p.util.DefaultPageView(getCurrentContext(), contentView));
        spaceHelper.setReloadListener(new FundTradeRecordEventListener(this));
        refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setPullDownRefreshListener(new FundTradeRecordPullDownListener(this),
                new PullRefreshHeaderView(getActivity(), false));
        refreshLayout.setPullUpRefreshListener(new FundTradeRecordPullUpListener(this),
                new PullLoadMoreFooterView(this));
        // The list lives inside refreshLayout, so pull-down and pull-up gestures on it reach the
        // two listeners set above.
        RefreshListView listView = refreshLayout.getContentView(RefreshListView.class);
        recordAdapter = new RecordListAdapter(this);
        listView.setAdapter(recordAdapter);
        // This is created last because its constructor binds views from the activity and clicks
        // the first category. Until this assignment completes, categoryCoverHolder is null, so a
        // loadRecords call reached from inside that constructor returns without sending a request.
        categoryCoverHolder = new RecordCategoryCoverHolder();
    }

    @Override
    protected void bindListeners() {
        setTitleActionListener(new FundTradeRecordEventHandler(this));
        //筛选按钮点击监听
        View filterView = findViewById(R.id.ll_fund_trade_switch);
        // The filter row toggles the category cover through its own listener.
        filterView.setOnClickListener(new FundTradeRecordFilterClickListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void loadData() {
        // This only sets up the title bar. Record requests go through loadRecords.
        initTitleBar(true, true);
        setTitleText("交易记录(公募)");
    }

    /**
     * 加载记录列表
     */
    final void loadRecords(boolean showLoading, boolean clear) {
        // A null holder means there is no type or tab to send yet, so no request is built and no
        // loading page is shown.
        if (null != categoryCoverHolder) {
            if (showLoading) {
                spaceHelper.showLoading();
            }

            RequestVo params = new RequestVo();
            params.setRequestUrl("user/trading-records");
            HashMap<String, String> map = new HashMap<>();

            // A clearing load always asks for page 1; otherwise the adapter's current pageNo is
            // used. For example, with pageNo 3, clear=true sends "1" and clear=false sends "3".
            if (!clear) {
                map.put("pageNo", recordAdapter.pageNo + "");
            } else {
                map.put("pageNo", "1");
            }

            // Page size is fixed at 10 for every request.
            map.put("pageSize", "10");
            // Before any category changes them, the holder's defaults send type "" and tab "1".
            map.put("type", categoryCoverHolder.getType());
            map.put("tab", categoryCoverHolder.getTab());	//所有/确认中
            params.requestDataMap = map;
            params.type = "post";
            params.flag = RequestVo.FLAG_FUND;
            params.context = getCurrentContext();
            params.obj = FundTradeRecordListVo.class;
            // The callback receives showLoading and clear so it can handle the loading state and
            // decide whether to replace or append. getRequestOwner ties the request to this
            // activity.
            RequestDispatcher.dispatch(params, new FundTradeRecordListCallback(this, getCurrentContext(), showLoading, clear), getRequestOwner());
        }
    }

    @Override
    public void onBackPressed() {
        //返回键优先隐藏分类选择框
        if (null != categoryCoverHolder &&
                categoryCoverHolder.isCoverShown()) {
            // While the cover is visible, back only hides it and the activity stays open.
            categoryCoverHolder.hideCover();
            return;
        }

        super.onBackPressed();
    }

    /**
     * 分类选择浮层
     */
    class RecordCategoryCoverHolder {
        /**
         * Gives code that holds only this holder a route to the enclosing activity.
         */
        final FundTradeRecordActivity activity = FundTradeRecordActivity.this;

        @Bind(R.id.view_fund_trade_cover)
        View mCoverBgView;
        @Bind(R.id.ll_fund_trade_category_cover)
        View mCoverView;
        @Bind(R.id.tv_fund_trade_category_1)
        TextView mCategoryView1;
        @Bind(R.id.tv_fund_trade_category_2)
        TextView mCategoryView2;
        @Bind(R.id.tv_fund_trade_category_3)
        TextView mCategoryView3;
        @Bind(R.id.tv_fund_trade_category_4)
        TextView mCategoryView4;

        /**
         * The order here is the order of mCategoryView1 to 4, and index 0 is the one clicked by
         * default.
         */
        List<View> categoryViews = new ArrayList<>();

        /**
         * These are package-visible fields with no setters in this class. loadRecords reads them
         * through getType and getTab.
         */
        String type = "";
        String tab = "1";

        boolean isCoverShown() {
            // isShown is true only when the view and all of its ancestors are visible and
            // attached, not just when this view itself is VISIBLE.
            return mCoverView.isShown();
        }

        void hideCover() {
            // Hiding the cover and collapsing the switch animation happen together, mirroring
            // showCover.
            mCoverView.setVisibility(View.GONE);
            switchHelper.startCollapse();
        }

        void showCover() {
            mCoverView.setVisibility(View.VISIBLE);
            switchHelper.startExpand();
        }

        String getType() {
            return type;
        }

        String getTab() {
            return tab;
        }

        RecordCategoryCoverHolder() {
            // Binding against the activity finds these views in the activity's window, so they
            // must be part of activity_fund_trade_record. The field lookups are done by the
            // matching ViewBinder.
            ButterKnife.bind(this, getActivity());
            // A tap on the dimmed background goes to a separate clear listener rather than the
            // select listener.
            mCoverBgView.setOnClickListener(new RecordCategoryClearClickListener(this, FundTradeRecordActivity.this));
            categoryViews.add(mCategoryView1);
            categoryViews.add(mCategoryView2);
            categoryViews.add(mCategoryView3);
            categoryViews.add(mCategoryView4);
            // One listener instance is shared by all four category views, so it must tell them
            // apart from the clicked view.
            RecordCategorySelectClickListener listener = new RecordCategorySelectClickListener(this, FundTradeRecordActivity.this);

            for (View view : categoryViews) {
                view.setOnClickListener(listener);
            }

            //默认选中第一个选项
            categoryViews.get(0).performClick();
        }
    }

    /**
     * 基金交易记录适配器
     */
    class RecordListAdapter extends BaseComposeListAdapter {
        final FundTradeRecordActivity activity = FundTradeRecordActivity.this;
        /**
         * These view-type values must lie in 0 to getViewTypeCount()-1, which is 0 to 1 here.
         */
        final int typeRecord = 0;
        final int typeFooter = 1;
        boolean showFooter;
        /**
         * pageNo starts at 1 and is never changed in this class. loadRecords reads it for
         * non-clearing loads.
         */
        int pageNo = 1;
        List<FundTradeRecordItemVo> records = new ArrayList<>();

        public RecordListAdapter(Activity context) {
            super(context);
        }

        public void setShowFooter(boolean showFooter) {
            // notifyDataSetChanged makes the list call getCount again, so the footer row appears
            // or disappears at once.
            this.showFooter = showFooter;
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // With 10 records and showFooter true, the count is 11 and position 10 is the footer.
            return !showFooter ? records.size() : records.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the record. Callers needing the record must use
            // records.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position at or past the last record is a footer, which with the count above
            // means only the single extra row.
            return position < records.size() ? typeRecord : typeFooter;
        }

        @Override
        protected View getComposeItemView(View convertView, int viewType, int position) {
            // The list only recycles convertView within the same view type, so a record row never
            // receives the footer layout.
            if (viewType == typeRecord) {
                return getRecordView(convertView, position);
            } else if (viewType == typeFooter) {
                return getFooterView(convertView);
            }
            // Only reached for a view type other than 0 or 1, which getItemViewType never returns.
            return null;
        }

        View getRecordView(View convertView, int position) {
            RecordViewHolder holder;
            // A new row stores its child views in a holder tag, so reused rows skip findViewById.
            if (null == convertView) {
                convertView = FundTradeRecordActivity.this.getLayoutInflater().inflate(R.layout.item_fund_trade_record, null);
                holder = new RecordViewHolder();
                holder.typeView = (TextView) convertView.findViewById(R.id.fund_tv_record_type);
                holder.nameView = (TextView) convertView.findViewById(R.id.fund_tv_record_name);
                holder.amountView = (TextView) convertView.findViewById(R.id.fund_tv_record_amount);
                holder.timeView = (TextView) convertView.findViewById(R.id.fund_tv_record_time);
                holder.statusView = (TextView) convertView.findViewById(R.id.fund_tv_record_status);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            FundTradeRecordItemVo vo = records.get(position);

            // The badge background and text color are chosen by operation type: blue for buy,
            // orange for redeem, red for dividend, green for zeroed shares.
            if (vo.mOperationType == FundTradeRecordItemVo.TYPE_BUY) {
                //申购
                holder.typeView.setBackgroundResource(R.drawable.fund_bg_trade_record_type_buy);
                holder.typeView.setTextColor(FundTradeRecordActivity.this.getResources().getColor(R.color.ui_410_fund_blue));
            } else if (vo.mOperationType == FundTradeRecordItemVo.TYPE_REDEEM) {
                //赎回
                holder.typeView.setBackgroundResource(R.drawable.fund_bg_trade_record_type_redeem);
                holder.typeView.setTextColor(FundTradeRecordActivity.this.getResources().getColor(R.color.ui_410_fund_orange));
            } else if (vo.mOperationType == FundTradeRecordItemVo.TYPE_SHARE) {
                //分红
                holder.typeView.setBackgroundResource(R.drawable.fund_bg_trade_record_type_share);
                holder.typeView.setTextColor(FundTradeRecordActivity.this.getResources().getColor(R.color.ui_410_fund_red));
            } else if (vo.mOperationType == FundTradeRecordItemVo.TYPE_CLEAR) {
                //份额清零
                holder.typeView.setBackgroundResource(R.drawable.fund_bg_trade_record_type_clear);
                holder.typeView.setTextColor(FundTradeRecordActivity.this.getResources().getColor(R.color.ui_410_fund_green));
            }

            holder.typeView.setText(vo.mOperationName);
            holder.amountView.setText(vo.mAmount);
            holder.nameView.setText(vo.mFundName);
            holder.timeView.setText(vo.mTime);
            holder.statusView.setText(vo.mProgressState);
            // A fresh listener is attached on every bind so a recycled row always points at the
            // record it now shows.
            convertView.setOnClickListener(new FundTradeRecordItemClickListener(this, vo));
            return convertView;
        }

        View getFooterView(View convertView) {
            if (null == convertView) {
                // The footer is inflated once and then reused unchanged, since it has no
                // per-position content.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_fund_serivce_hint, null);
            }
            return convertView;
        }

        class RecordViewHolder {
            TextView typeView;
            TextView nameView;
            TextView amountView;
            TextView timeView;
            TextView statusView;
        }
    }

    /**
     * These fields are shared between the lifecycle hooks, loadRecords and the inner classes. They
     * stay null until initLayout and initViews assign them.
     */
    View contentView;
    com.galrono.firstp2p.util.StatePageController spaceHelper;
    com.galrono.firstp2p.util.RotateAnimHelper switchHelper;
    RefreshViewLayout refreshLayout;
    RecordListAdapter recordAdapter;
    FundScrollSegmentView segmentView;
    RecordCategoryCoverHolder categoryCoverHolder;
}
