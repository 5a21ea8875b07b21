/*
 * Shows the stock trend screen: a pull-to-refresh list whose only content is two header views, a
 * snapshot header of price figures and a chart view handed to the host's StockChartController,
 * above a bar of add, remove, full-screen and trade buttons. Live snapshots arrive through
 * onSnapshotUpdate and are written into the header by TrendHeaderHolder. While bindChartPoint
 * shows a chart point instead, the latest snapshot is only stored, and refreshSnapshot restores
 * it. updateBottomBar wires the bar listeners once and, on every call, shows either the add or the
 * remove bar depending on whether the intent's code is already in the watchlist.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.listener.MarketSnapshotListener;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseListAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * Requires its host to be a StockTrendActivity. Its package-private fields are read directly by
 * the click and pull-refresh listener classes in this package.
 */
@SuppressWarnings("ResourceType")
public class StockTrendAnalysisFragment extends Fragment implements MarketSnapshotListener {

    /**
     * Market type taken from the host intent's "type" extra, 0 when absent; the trade listener
     * checks it and the add listener stores it with the stock.
     */
    int marketType;

    /**
     * Inflated with no parent; updateBottomBar looks up the bar views inside it, so it must be set
     * before that method first runs.
     */
    View rootView;

    StockTrendActivity activity;

    /**
     * Created by the first updateBottomBar call together with the bar views, and shared with the
     * add and remove listeners.
     */
    SelfChoiceDao watchlistManager;

    /**
     * Obtained from the host activity rather than created here; the full-screen listener reads its
     * period index and the pull-refresh listener reloads its sub chart.
     */
    StockChartController presenter;

    private TrendHeaderHolder headerHolder;

    RefreshViewLayout refreshLayout;
    private RefreshListView listView;

    /**
     * These stay null until updateBottomBar first runs; a null addBar is how that method knows the
     * bar still needs wiring.
     */
    private View addBar;
    private View removeBar;
    private View fullScreenBar;
    private View tradeBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        marketType = this.getActivity().getIntent().getIntExtra("type", 0);
        rootView = inflater.inflate(R.layout.stock_trend_analysis_diagram_fragment, null);
        View view = inflater.inflate(R.layout.stock_trend_analysis_diagram_diagram, null);
        refreshLayout = (RefreshViewLayout) rootView.findViewById(R.id.rvl_stock);
        PullRefreshHeaderView2 headView = new PullRefreshHeaderView2(getActivity());
        refreshLayout.setPullDownRefreshListener(new TrendPullRefreshListener(this), headView);
        listView = refreshLayout.getContentView(RefreshListView.class);
        headerHolder = new TrendHeaderHolder();
        // The snapshot header is added before the chart view, so it sits above the chart in the
        // list.
        listView.addHeaderRefreshView(headerHolder.getHeaderView());
        listView.addHeaderRefreshView(view);
        // The adapter has no rows, so the list displays only the two header views.
        listView.setAdapter(new DiagramListAdapter(getActivity()));
        // The cast requires the host to be a StockTrendActivity; any other host throws
        // ClassCastException here.
        activity = (StockTrendActivity) getActivity();
        presenter = activity.getChartController();
        presenter.initChartViews(view, headerHolder);
        // The first call wires the bottom bar and sets the initial add or remove state; it needs
        // rootView, inflated above.
        updateBottomBar();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the watchlist on each resume, so a change made on another screen flips the add
        // and remove bars.
        updateBottomBar();
    }

    /**
     * On the first call it finds the four bar views, creates the watchlist manager and attaches
     * the listeners. Every call then shows exactly one of the add and remove bars: remove when
     * hasStock finds the intent's code, add otherwise. The add and remove listeners call it after
     * changing the watchlist.
     */
    final void updateBottomBar() {
        if(addBar == null) {
            watchlistManager = new SelfChoiceDao(getActivity());
            addBar = rootView.findViewById(R.id.ll_stock_trend_bar_add);
            removeBar = rootView.findViewById(R.id.ll_stock_trend_bar_remove);
            fullScreenBar = rootView.findViewById(R.id.ll_stock_trend_bar_fullscreen);
            tradeBar = rootView.findViewById(R.id.ll_stock_trend_bar_trade);

            addBar.setOnClickListener(new AddWatchlistClickListener(this));
            removeBar.setOnClickListener(new RemoveWatchlistClickListener(this));
            fullScreenBar.setOnClickListener(new FullScreenClickListener(this));
            tradeBar.setOnClickListener(new TradeClickListener(this));
        }
        if(watchlistManager.hasStock(this.getActivity().getIntent().getStringExtra("code"))) {
            addBar.setVisibility(View.GONE);
            removeBar.setVisibility(View.VISIBLE);
        } else {
            addBar.setVisibility(View.VISIBLE);
            removeBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void forceRefresh() {
        this.refreshLayout.forcePullDownRefresh();
    }

    @Override
    public void onSnapshotUpdate(StockMarketSnapshotResponse.MarketSnapshotItem item) {
        // A snapshot can arrive while the fragment is detached or before onCreateView has built
        // the header holder; such updates are dropped instead of touching missing views.
        if (this.isAdded() && headerHolder != null) {
            headerHolder.bindSnapshot(item);
        }
    }

    /**
     * Holds the header views and switches them between two sources: the live snapshot and a chart
     * point picked on the chart. The enabled flag and the saved snapshot let the header go back to
     * the live values.
     */
    public class TrendHeaderHolder {
        // false while a chart point is shown instead of the live snapshot
        boolean enabled = true;
        /**
         * The latest snapshot received, kept even while disabled so refreshSnapshot can redraw it.
         */
        StockMarketSnapshotResponse.MarketSnapshotItem snapshot;

        View headerView;
        TextView priceView;
        TextView profitView;
        TextView profitRatioView;
        TextView openView;
        TextView amplitudeView;
        TextView highView;
        TextView lowView;
        TextView volumeView;
        TextView turnoverRatioView;

        TrendHeaderHolder() {
            // Inflated through the fragment's activity, so the holder must be built while the
            // fragment is attached, as onCreateView does.
            headerView = StockTrendAnalysisFragment.this.getActivity().getLayoutInflater().inflate(R.layout.stock_trend_analysis_diagram_header, null);
            priceView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_price);
            profitView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_profit);
            profitRatioView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_profit_ratio);
            openView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_open);
            amplitudeView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_amplitude);
            highView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_high);
            lowView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_low);
            volumeView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_volume);
            turnoverRatioView = (TextView) headerView.findViewById(R.id.tv_stock_trend_header_turnoverratio);
        }

        /**
         * Colours open, high, low and last price against the previous close: higher is red, lower
         * green and equal the hint colour, while status 3 uses the hint colour for all. For
         * example, a previous close of 10.00 and an open of 10.20 paint the open red. Empty fields
         * show "--".
         */
        void bindSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
            this.snapshot = snapshot;
            // While a chart point is displayed the snapshot is only stored, so live updates don't
            // overwrite the point's values.
            if (!enabled) {
                return;
            }
            if(snapshot.mBasicInfo.mStockStatus == 3) {
                openView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
            } else {
                if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) < CommonUtil.parseDoubleOrZero(snapshot.mOpenPrice)) {
                    openView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_red));
                } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) > CommonUtil.parseDoubleOrZero(snapshot.mOpenPrice)) {
                    openView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_green));
                } else {
                    openView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                }
            }
            this.setTextOrDash(openView, snapshot.mOpenPrice);
            if(snapshot.mBasicInfo.mStockStatus == 3) {
                highView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
            } else {
                if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) < CommonUtil.parseDoubleOrZero(snapshot.mHighPrice)) {
                    highView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_red));
                } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) > CommonUtil.parseDoubleOrZero(snapshot.mHighPrice)) {
                    highView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_green));
                } else {
                    highView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                }
            }
            this.setTextOrDash(highView, snapshot.mHighPrice);
            if(snapshot.mBasicInfo.mStockStatus == 3) {
                lowView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
            } else {
                if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) < CommonUtil.parseDoubleOrZero(snapshot.mLowPrice)) {
                    lowView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_red));
                } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) > CommonUtil.parseDoubleOrZero(snapshot.mLowPrice)) {
                    lowView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_green));
                } else {
                    lowView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                }
            }
            this.setTextOrDash(lowView, snapshot.mLowPrice);
            // Amplitude, volume and turnover get text only, with no colour rule.
            this.setTextOrDash(amplitudeView, snapshot.mAmplitude);
            this.setTextOrDash(volumeView, snapshot.mVolume);
            this.setTextOrDash(turnoverRatioView, snapshot.mTurnoverRatio);

            if(snapshot.mBasicInfo.mStockStatus == 3) {
                priceView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                profitView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                profitRatioView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
            } else {
                // Price, change and change ratio share one colour, decided by the last price
                // against the previous close.
                if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) < CommonUtil.parseDoubleOrZero(snapshot.mLastPrice)) {
                    priceView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_red));
                    profitView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_red));
                    profitRatioView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_red));
                } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) > CommonUtil.parseDoubleOrZero(snapshot.mLastPrice)) {
                    priceView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_green));
                    profitView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_green));
                    profitRatioView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_color_green));
                } else {
                    priceView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                    profitView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                    profitRatioView.setTextColor(StockTrendAnalysisFragment.this.getResources().getColor(R.color.stock_v3_font_hint));
                }
            }
            this.setTextOrDash(priceView, snapshot.mLastPrice);
            this.setTextOrDash(profitView, snapshot.mChangePrice);
            this.setTextOrDash(profitRatioView, snapshot.mChangeRatio);
        }

        /**
         * Null views are skipped; null or empty text shows "--".
         */
        void setTextOrDash(TextView textView, String text) {
            if (textView != null) {
                textView.setText(TextUtils.isEmpty(text) ? "--" : text);
            }
        }

        View getHeaderView() {
            return headerView;
        }

        /**
         * Re-enables live updates and at once redraws the saved snapshot if one has arrived.
         * Without one, the chart-point values stay until the next snapshot.
         */
        public void refreshSnapshot() {
            this.enabled = true;
            if(snapshot != null) {
                bindSnapshot(snapshot);
            }
        }

        /**
         * Disables live updates and fills the header from a chart entry. ChartUtils.setPriceText
         * colours and formats open, high, low and price relative to e.e(), while change and ratio
         * are computed here. isDisplayProfit chooses formatSpecialPrice over formatPrice for the
         * change. Amplitude and turnover show "--", and volume shows the passed text.
         */
        public void bindChartPoint(com.github.mikephil.charting.d.k e, boolean isDisplayProfit, String volumeValue) {
            enabled = false;
            ChartUtils.setPriceText(openView, e.f(), e.e(), activity, isDisplayProfit);
            ChartUtils.setPriceText(highView, e.a(), e.e(), activity, isDisplayProfit);
            ChartUtils.setPriceText(lowView, e.c(), e.e(), activity, isDisplayProfit);
            ChartUtils.setPriceText(priceView, e.d(), e.e(), activity, isDisplayProfit);
            // The change views copy the colour just set on the price view, so all three match.
            profitView.setTextColor(priceView.getCurrentTextColor());
            profitRatioView.setTextColor(priceView.getCurrentTextColor());
            // Guards the division below; when e.e() is 0 the change and ratio views keep whatever
            // text they had.
            if (e.e() != 0.0F) {
                float change2 = e.d() - e.e();
                // Example: e.d() 10.5 and e.e() 10 give a change of 0.5 and a ratio of 5, both
                // shown with a leading "+"; a zero or negative change gets no prefix added.
                float changeRatio2 = change2 / e.e() * 100.0F;
                StringBuffer changeText2 = new StringBuffer(isDisplayProfit ? PriceFormatter.formatSpecialPrice(change2) : PriceFormatter.formatPrice(change2));
                StringBuffer changeRatioText2 = new StringBuffer(PriceFormatter.formatPercent(changeRatio2));
                if (change2 > 0) {
                    profitView.setText(changeText2.insert(0, "+"));
                    profitRatioView.setText(changeRatioText2.insert(0, "+"));
                } else {
                    profitView.setText(changeText2.toString());
                    profitRatioView.setText(changeRatioText2.toString());
                }
            }
            amplitudeView.setText("--");
            volumeView.setText(volumeValue);
            turnoverRatioView.setText("--");
        }
    }

    /**
     * An adapter with no items, present only so the list can carry the header views.
     */
    class DiagramListAdapter extends BaseListAdapter {

        public DiagramListAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        protected View getView(int position, View view) {
            return null;
        }
    }

}
