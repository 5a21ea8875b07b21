/*
 * Builds the intraday trend page as a pull-to-refresh list. Its header rows are a price summary,
 * the chart bound by the activity's chart controller and a thin divider, and its body lists
 * consultations for the stock in the activity's "code" extra. Pull-down reloads the chart and the
 * first page, while pull-up fetches the next page through ConsultationAdapter.loadConsultations,
 * whose callback updates the adapter's items and paging fields. Market snapshots arrive through
 * onSnapshotUpdate and fill the header. A bottom bar, refreshed on each resume, offers watchlist
 * add or remove, trade and, except for market type 4, the cost-line toggle.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse.ConsultationItem;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse.MarketSnapshotItem;
import com.galrono.firstp2p.stock.listener.MarketSnapshotListener;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseListAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * 分时走势图页面
 */
public class StockTrendFragment extends Fragment implements MarketSnapshotListener {

    private RefreshViewLayout refreshLayout;
    private RefreshListView listView;
    private TrendHeaderHolder header;
    /**
     * Read by ConsultationCallback and the pull listeners, which set its data flag and trigger
     * page loads.
     */
    ConsultationAdapter adapter;

    /**
     * The host is cast to StockTrendActivity in onCreateView; any other host throws
     * ClassCastException there.
     */
    StockTrendActivity activity;

    /**
     * Taken from the activity rather than created here; onCreateView binds it to the diagram view,
     * and the pull-down and index listeners drive it.
     */
    StockChartController trendController;

    /**
     * Created by the first setupBottomBar call, which onResume makes, so it stays null until then.
     */
    SelfChoiceDao watchlist;

    // 加入自选股
    private View addBar;

    // 移除自选股
    private View removeBar;

    // 交易
    private View tradeBar;

    // 指数覆盖切换
    private View indexBar;
    View indexIcon;
    TextView indexText;

    View rootView;

    /**
     * Read from the intent's "type" extra, defaulting to 0. The value 4 changes the header titles
     * and values, the paging scheme, trading and the index bar.
     */
    int marketType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // marketType must be set before TrendHeaderHolder is built below, because its constructor
        // calls setTitles, which reads it.
        marketType = getActivity().getIntent().getIntExtra("type", 0);
        rootView = inflater.inflate(R.layout.stock_trend_basic_diagram_fragment, null);
        activity = (StockTrendActivity) getActivity();
        View diagramView = inflater.inflate(R.layout.stock_trend_basic_diagram_diagram, null);
        trendController = this.activity.getChartController();
        trendController.initViews(diagramView);
        refreshLayout = (RefreshViewLayout) rootView.findViewById(R.id.rvl_stock);
        refreshLayout.setPullDownRefreshListener(new TrendPullDownListener(this),
                new PullRefreshHeaderView2(getActivity()));
        refreshLayout.setPullUpRefreshListener(new TrendPullUpListener(this), new PullLoadMoreFooterView(getActivity()));
        listView = refreshLayout.getContentView(RefreshListView.class);
        header = new TrendHeaderHolder();
        View dividerView = new View(getActivity());
        dividerView.setMinimumHeight(CommonUtil.dipToPx(getActivity(), 0.5F));
        dividerView.setBackgroundColor(getResources().getColor(R.color.stock_v3_color_divider));
        listView.addHeaderRefreshView(header.getRootView());
        listView.addHeaderRefreshView(diagramView);
        listView.addHeaderRefreshView(dividerView);
        // The "code" extra must have at least two characters, since the adapter splits it into
        // exchange and symbol.
        adapter = new ConsultationAdapter(getActivity().getIntent().getStringExtra("code"),
                refreshLayout);
        listView.setAdapter(adapter);
        // Starts with a pull-up load; with no items yet, the request asks for page 1.
        refreshLayout.forcePullUpRefresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupBottomBar();
    }

    /**
     * The first call looks up the bar views and attaches their listeners once, guarded by addBar
     * being null. Every call then rechecks the watchlist, so exactly one of the add and remove
     * bars is visible. The add and remove listeners call it again after changing the watchlist.
     */
    final void setupBottomBar() {
        if (addBar == null) {
            watchlist = new SelfChoiceDao(getActivity());
            addBar = rootView.findViewById(R.id.ll_stock_trend_bar_add);
            removeBar = rootView.findViewById(R.id.ll_stock_trend_bar_remove);
            tradeBar = rootView.findViewById(R.id.ll_stock_trend_bar_trade);
            indexBar = rootView.findViewById(R.id.ll_stock_trend_bar_index);
            indexIcon = rootView.findViewById(R.id.img_stock_trend_bar_index);
            indexText = (TextView) rootView.findViewById(R.id.tv_stock_trend_bar_index);
            // Only this branch makes the index bar visible; for market type 4 it keeps the
            // layout's visibility and gets no listener.
            if (marketType != 4) {
                indexBar.setVisibility(View.VISIBLE);
                indexBar.setOnClickListener(new IndexCoverClickListener(this));
            }
            addBar.setOnClickListener(new AddWatchlistClickListener2(this));
            removeBar.setOnClickListener(new RemoveWatchlistClickListener2(this));
            tradeBar.setOnClickListener(new TradeClickListener2(this));
        }
        if (watchlist.hasStock(getActivity().getIntent().getStringExtra("code"))) {
            addBar.setVisibility(View.GONE);
            removeBar.setVisibility(View.VISIBLE);
        } else {
            addBar.setVisibility(View.VISIBLE);
            removeBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void forceRefresh() {
        refreshLayout.forcePullDownRefresh();
    }

    @Override
    public void onSnapshotUpdate(MarketSnapshotItem item) {
        // A snapshot that arrives before onCreateView has built the header, or after the fragment
        // is detached, is dropped.
        if (!isAdded() || null == header) {
            return;
        }
        header.bindSnapshot(item);
    }

    /**
     * Holds the inflated price summary header and its eleven text views; titles are set once at
     * construction, values on each snapshot.
     */
    class TrendHeaderHolder {

        View headerView;

        TextView priceText;

        TextView profitText;

        TextView profitRatioText;

        TextView leftTopTitle;

        TextView leftBottomTitle;

        TextView rightTopTitle;

        TextView rightBottomTitle;

        TextView leftTopValue;

        TextView leftBottomValue;

        TextView rightTopValue;

        TextView rightBottomValue;

        TrendHeaderHolder() {
            headerView = getActivity().getLayoutInflater().inflate(R.layout.stock_trend_basic_diagram_header, null);
            priceText = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_price);
            profitText = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_profit);
            profitRatioText = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_profit_ratio);
            leftTopTitle = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_left_top_title);
            leftBottomTitle = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_left_bottom_title);
            rightTopTitle = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_right_top_title);
            rightBottomTitle = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_right_bottom_title);
            leftTopValue = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_left_top_value);
            leftBottomValue = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_left_bottom_value);
            rightTopValue = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_right_top_value);
            rightBottomValue = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_right_bottom_value);
            setTitles();
        }

        /**
         * Market type 4 shows open, previous close, turnover amount and volume ratio; other types
         * show open, volume ratio, volume and turnover rate. Clicking the header opens F10.
         */
        void setTitles() {
            if (marketType == 4) {
                leftTopTitle.setText("今开");
                leftBottomTitle.setText("昨收");
                rightTopTitle.setText("成交额");
                rightBottomTitle.setText("量比");
            } else {
                leftTopTitle.setText("今开");
                leftBottomTitle.setText("量比");
                rightTopTitle.setText("成交量");
                rightBottomTitle.setText("换手率");
            }
            headerView.setOnClickListener(new F10ClickListener(StockTrendFragment.this));
        }

        /**
         * Fills the header from one snapshot, following the layout chosen in setTitles; an empty
         * value shows "--".
         */
        void bindSnapshot(MarketSnapshotItem item) {
            if (marketType == 4) {
                setTextOrDash(leftBottomValue, item.mPreClosePrice);
                setTextOrDash(rightTopValue, item.mAmount);
                setTextOrDash(rightBottomValue, item.mVolumeRatio);
            } else {
                // 量比
                setTextOrDash(leftBottomValue, item.mVolumeRatio);
                setTextOrDash(rightTopValue, item.mVolume);
                setTextOrDash(rightBottomValue, item.mTurnoverRatio);
                // 量比涨跌颜色
                if (CommonUtil.parseDoubleOrZero(item.mVolumeRatio) > 1) {
                    leftBottomValue.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                } else if (CommonUtil.parseDoubleOrZero(item.mVolumeRatio) < 1) {
                    leftBottomValue.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                } else {
                    leftBottomValue.setTextColor(getResources().getColor(R.color.stock_v3_font_white));
                }
            }
            // 今开价格颜色
            if (item.mBasicInfo.mStockStatus == 3) {
                leftTopValue.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
            } else if (CommonUtil.parseDoubleOrZero(item.mPreClosePrice) < CommonUtil.parseDoubleOrZero(item.mOpenPrice)) {
                leftTopValue.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
            } else if (CommonUtil.parseDoubleOrZero(item.mPreClosePrice) > CommonUtil.parseDoubleOrZero(item.mOpenPrice)) {
                leftTopValue.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
            } else {
                leftTopValue.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
            }
            setTextOrDash(leftTopValue, item.mOpenPrice);
            // 现价、涨跌额、涨跌幅颜色
            if (item.mBasicInfo.mStockStatus == 3) {
                priceText.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
                profitText.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
                profitRatioText.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
            } else if (CommonUtil.parseDoubleOrZero(item.mPreClosePrice) < CommonUtil.parseDoubleOrZero(item.mLastPrice)) {
                priceText.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                profitText.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                profitRatioText.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
            } else if (CommonUtil.parseDoubleOrZero(item.mPreClosePrice) > CommonUtil.parseDoubleOrZero(item.mLastPrice)) {
                priceText.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                profitText.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                profitRatioText.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
            } else {
                priceText.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
                profitText.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
                profitRatioText.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
            }
            setTextOrDash(priceText, item.mLastPrice);
            setTextOrDash(profitText, item.mChangePrice);
            setTextOrDash(profitRatioText, item.mChangeRatio);
        }

        /**
         * A null view is ignored; a null or empty value shows "--", since TextUtils.isEmpty covers
         * both.
         */
        void setTextOrDash(TextView view, String value) {
            if (view == null) {
                return;
            }
            view.setText(TextUtils.isEmpty(value) ? "--" : value);
        }

        /**
         * 返回头部视图
         */
        View getRootView() {
            return headerView;
        }
    }

    /**
     * Lists consultation items and tracks which page the next pull-up should fetch. When hasData
     * is false, it reports a single row of view type 1, the empty placeholder, instead of the
     * items.
     */
    class ConsultationAdapter extends BaseListAdapter {

        /**
         * Next page to request for market types other than 4; ConsultationCallback resets and
         * increments it.
         */
        int pageNo = 1;
        /**
         * Next page for market type 4, copied from the server's mPageNum string.
         */
        String lastPageNo = "1";

        RefreshViewLayout refreshLayout;

        private String exchange;

        private String symbol;

        List<ConsultationItem> items = new ArrayList<>();

        /**
         * Splits the code into a two-character exchange and the remaining symbol, e.g. "sz000001"
         * gives "sz" and "000001".
         */
        public ConsultationAdapter(String code, RefreshViewLayout refreshLayout) {
            super(StockTrendFragment.this.getActivity());
            this.refreshLayout = refreshLayout;
            exchange = code.substring(0, 2);
            symbol = code.substring(2);
        }

        /**
         * Starts true, so before the first response the empty adapter shows zero rows rather than
         * the placeholder.
         */
        private boolean hasData = true;

        /**
         * Notifies at once, because both the row count and the view type depend on this flag.
         */
        public void setHasData(boolean hasData) {
            this.hasData = hasData;
            notifyDataSetChanged();
        }

        /**
         * Posts a "notice-list" request for 20 items. A refresh or an empty list asks for page 1;
         * otherwise market type 4 sends lastPageNo and other types send pageNo, e.g. pageNo 3
         * after two pages have loaded. The callback gets refreshUp to decide how it merges the
         * result.
         */
        public void loadConsultations(boolean refreshUp) {
            RequestVo request = new RequestVo();
            request.flag = RequestVo.FLAG_STOCK_F10;
            request.setRequestUrl("notice-list");
            request.type = "post";
            request.context = (BaseActivity) getActivity();
            request.obj = StockConsultationResponse.class;
            request.requestDataMap = new HashMap<>();
            request.requestDataMap.put("exchange", exchange);
            request.requestDataMap.put("symbol", symbol);
            request.requestDataMap.put("pageSize", "20");
            if (refreshUp || items.isEmpty()) {
                request.requestDataMap.put("pageNo", "1");
            } else {
                if (marketType == 4) {
                    request.requestDataMap.put("pageNo", lastPageNo);
                } else {
                    request.requestDataMap.put("pageNo", "" + pageNo);
                }
            }
            RequestDispatcher.dispatch(request,
                    new ConsultationCallback(this,
                            StockTrendFragment.this, (BaseActivity) getActivity(),
                            refreshUp),
                    ((BaseActivity) getActivity()).getRequestTag());
        }

        @Override
        protected View getView(int pos, View convertView) {
            // Every position shares one view type, so when hasData is false the single row is the
            // placeholder and needs no binding.
            if (getItemViewType(pos) == 1) {
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(
                            R.layout.stock_f10_consultation_item_empty, null);
                }
                return convertView;
            }
            ConsultationItemHolder holder;
            if (null == convertView) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.stock_f10_consultation_item_intrend, null);
                holder = new ConsultationItemHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.stock_f10_consultation_item_title);
                holder.dateText = (TextView) convertView.findViewById(R.id.stock_f10_consultation_item_date);
                holder.iconView = convertView.findViewById(R.id.stock_f10_consultation_item_icon);
                holder.typeText = (TextView) convertView.findViewById(R.id.stock_f10_consultation_item_type);
                convertView.setTag(holder);
            } else {
                holder = (ConsultationItemHolder) convertView.getTag();
            }
            ConsultationItem item = getConsultation(pos);
            holder.titleText.setText(item.mTitle);
            holder.dateText.setText(item.mDate);
            // For every type except 2, the institution name is prefixed in brackets; the title is
            // set first so the prefix wraps it.
            if (!TextUtils.isEmpty(item.mInstitutionName)
                    && item.mType != 2) {
                holder.titleText.setText("[" + item.mInstitutionName + "]" + holder.titleText.getText());
            }
            int type = item.mType;
            // Only types 0 and 2 set a label and icon; other types show neither.
            if (type == 0) {
                holder.typeText.setText("公告");
                holder.iconView.setBackgroundResource(R.drawable.stock_v3_img_trend_notice);
            } else if (type == 2) {
                holder.typeText.setText("新闻");
                holder.iconView.setBackgroundResource(R.drawable.stock_v3_img_trend_news);
            } else {
                holder.typeText.setText("");
                holder.iconView.setBackgroundResource(0);
            }
            // A new listener is attached on each bind because recycled rows are reused for other
            // items.
            convertView.setOnClickListener(new ConsultationItemClickListener(this, type, item));
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Matches getItemViewType: 0 for item rows and 1 for the placeholder, so a recycled
            // view is never handed to the other layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return hasData ? 0 : 1;
        }

        @Override
        public int getCount() {
            // With hasData false there is exactly one row even if items still holds entries, as
            // after an empty refresh response, which returns before clearing them.
            return hasData ? items.size() : 1;
        }

        @Override
        public Object getItem(int position) {
            return getConsultation(position);
        }

        public ConsultationItem getConsultation(int pos) {
            return items.get(pos);
        }

        class ConsultationItemHolder {
            TextView titleText;
            TextView dateText;
            View iconView;
            TextView typeText;
        }
    }
}
