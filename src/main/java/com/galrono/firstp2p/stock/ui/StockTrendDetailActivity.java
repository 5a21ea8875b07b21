/*
 * Drives a quote screen for one security: a price header, a chart area with five period tabs
 * (minute, five-day and three K-line periods), and an order-book or tick panel below it.
 * Snapshots, ticks and errors reach it as the TrendListener returned by getDataCallback. Chart
 * series live in a StockChartManager taken from the application object, alongside a broadcast
 * receiver registered in subscribeData; onDestroy clears that data and unregisters the receiver. A
 * per-tab state array (0 empty, 1 loading, 2 loaded, -1 error) steers refreshChart, which starts a
 * load, shows a hint, or rebuilds the chart views from scratch. The first positive previous close
 * in a snapshot seeds the minute or five-day baseline and gates the order-book panel, so
 * subscribeData must have run before any refresh or snapshot indexes chartStates.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockChartManager;
import com.galrono.firstp2p.stock.adapter.TickAdapter;
import com.galrono.firstp2p.stock.bean.StockConsultationRecordResponse;
import com.galrono.firstp2p.stock.bean.StockF10DividendResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse.MarketSnapshotItem;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse.TickItem;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.AnimationUtil;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.view.InterceptListView;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.vo.RequestVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ncf.widget.refreshlayout.RefreshViewLayout;

// 行情详情页
public class StockTrendDetailActivity extends StockTrendBaseActivity implements StockTrendDataProvideService.TrendErrorListener, RefreshViewLayout.OnPullDownRefreshListener {

    /** Adapter */
    private TickAdapter detailAdapter;

    /**
     * Backing list for detailAdapter, which is constructed over this same object in subscribeData;
     * updateTicks therefore clears and refills it rather than assigning a new list.
     */
    private ArrayList<TickItem> tickItems;
    // 行情類型
    private int trendType;
    // 股票概要
    private MarketSnapshotItem snapshot;
    // 图形数据广播接收器
    private BroadcastReceiver refreshReceiver = new TrendIndexReceiver2(this);

    // 分线图
    private LineChart minuteChart;

    /**
     * Lower pane of the minute view, holding volume bars or the flow line chart; fetchDividendData
     * builds its own local lower chart and leaves this field as it was.
     */
    private LineChart secondaryChart;

    /**
     * Watch-list store queried with the full intent code. bindViews uses it for the initial button
     * label, and the self-select click adds or removes the code.
     */
    SelfChoiceDao favoriteStore;
    // 控件
    private RefreshViewLayout refreshLayout;     // 下拉刷新布局

    /**
     * Header title; buildTitle(false) switches it to the error form and onError makes it
     * clickable, while the next non-null snapshot restores the normal title and removes the
     * listener.
     */
    private TextView titleView7;

    /**
     * Visible only when the snapshot's stock status is 0 or 4.
     */
    private TextView closeSignView;

    /**
     * Shows the snapshot time as MM-dd HH:mm, prefixed with the exchange status unless the stock
     * status is 0 or 4.
     */
    private TextView timeView;

    /**
     * Last price; it and the two change views share one colour, chosen in onSnapshot by comparing
     * the last price with the previous close.
     */
    private TextView lastPriceView;

    private TextView changePriceView;

    private TextView changeRatioView;

    private TextView openView;

    private TextView preCloseView;

    private TextView highView;

    private TextView lowView;

    /**
     * Filled from mCapitalization, not from a P/E field; ttmView is the one that takes mPeTTM.
     */
    private TextView peView;

    private TextView currencyView;

    private TextView amountView;

    private TextView volumeRatioView;

    private TextView ttmView;

    private TextView amplitudeView;

    private TextView bvView;

    private TextView weiBiRatioView;

    private TextView limitUpView;

    private TextView limitDownView;

    /**
     * Rise and fall counts are written on every snapshot, but their rows are made visible only for
     * stock type 4.
     */
    private TextView riseNumView;

    private TextView fallNumView;

    /**
     * Label alternates between 加自选 and 删自选 to match whether favoriteStore holds the code.
     */
    private TextView selfSelectView;

    /**
     * expandSign carries a Boolean tag for the expanded state, set in initData and flipped on each
     * handle click; expandView is the panel whose height ExpandAnimation drives; chartView gets
     * its height in initData.
     */
    private View statusView,
            expandSign, expandHandle, expandView,
            chartView;

    /**
     * Spins with an endlessly repeating rotation while data loads; only a non-null onSnapshot or
     * onError clears the animation.
     */
    View refreshButton;

    // 图形
    private StockChartManager chartData;

    // 分时、五日、日线、周线、月线
    private TextView[] periodTabs = new TextView[5];

    /**
     * Index of the displayed period tab (0 minute, 1 five-day, 2 to 4 K-line); it indexes both
     * periodTabs and chartStates and is changed only by selectPeriod.
     */
    int currentTab = 0;

    /**
     * Lower panel tab, 0 for the five-level order book and 1 for the tick list; changed only by
     * selectTab.
     */
    int selectedTab = 0;

    private TextView[] tabViews = new TextView[2];

    /**
     * Order is volume, turnover ratio, inside volume, outside volume, matching the assignments in
     * updateDetailRows.
     */
    private TextView[] detailValueViews = new TextView[4];

    /**
     * Per-tab load state from chartData.getCycleCounts(), indexed like currentTab. It is null
     * until subscribeData runs, so the refresh click, the pull-down refresh and onSnapshot all
     * depend on initData having run.
     */
    int[] chartStates;
    // 0：数据为空 1：加载中 2：完成加载 -1 异常
    private double preClosePrice = 0.0;

    // 图形绘制
    FrameLayout lineChartContainer, barChartContainer;

    /**
     * refreshChart shows one of these at a time: chartLayout once the tab's data is loaded,
     * loadChartLayout with a spinner or reload text otherwise.
     */
    LinearLayout chartLayout, loadChartLayout;

    private LinearLayout fiveLayout, detailLayout, buyFiveLayout, sellFiveLayout;

    private ProgressBar chartProgress;

    private TextView loadChartText; // 加载 提示语
    // 底部 五档\明细 模块
    private View detailListLayout;

    /**
     * Tick list; updateTicks hides it whenever the list is empty, and it is handed the refresh
     * layout in subscribeData.
     */
    private InterceptListView detailList;

    /**
     * Pixel paddings read from the ChartUtils.MODE_ONE and MODE_TWO dimensions, passed into the
     * price-axis setup and the range limit lines of every chart built here.
     */
    private int chartPaddingLeft;

    private int chartPaddingRight;

    /**
     * Selects the minute view's lower pane in buildMinuteChart; nothing in this class assigns it,
     * so within this class it keeps -1.
     */
    int subChartType = -1;

    /**
     * Bars of the fund-flow view, assigned only when buildFundFlowView inflates that view; their
     * heights come from parseFundFlowHeight through setViewHeight.
     */
    private LinearLayout sOutBar, sInBar, mOutBar, mInBar, lOutBar, lInBar, xlOutBar, xlInBar;

    private TextView xlInView, xlOutView, lInView, lOutView,
            mInView, mOutView, sInText, sOutText;

    /**
     * 传换不同类型行情的指标
     *
     * @param stockName
     *            股票名称
     * @param code
     *            股票代码
     */
    public static Intent createIntent(Activity context, String stockName,
                                      String code, int type) {
        // Packs name, code and type as extras for StockTrendActivity. A null or empty name is
        // stored as an empty string, so readers of the name extra get a non-null value from
        // intents built here. The code is stored unchecked, although the rest of this class splits
        // it at index 2 into exchange and symbol.
        Intent intent = new Intent(context, StockTrendActivity.class);
        String name;
        if (TextUtils.isEmpty(stockName)) {
            name = "";
        } else {
            name = stockName;
        }
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * The layout must supply every id looked up in bindViews and subscribeData, or findViewById
     * returns null and the later casts or calls fail.
     */
    @Override
    protected void setupContentView() {
        setContentView(R.layout.stock_trenddetail_activity);
    }

    @Override
    protected void bindViews() {
        // Pull-down gestures call onPullDownRefresh on this activity, with a
        // PullRefreshHeaderView2 as the header; onSnapshot and onError close it again.
        refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setPullDownRefreshListener(this,
                new PullRefreshHeaderView2(getActivity()));

        refreshLayout.getContentView();

        findViewById(R.id.btn_stock_trenddetail_back).setOnClickListener(this);
        statusView = findViewById(R.id.ll_stock_trend_status);

        refreshButton = findViewById(R.id.btn_stock_trenddetail_refresh);

        expandHandle = findViewById(R.id.ll_stock_trenddetail_expandhandle);
        expandSign = findViewById(R.id.view_stock_trenddetail_expandsign);
        expandView = findViewById(R.id.ll_stock_trenddetail_expand);

        chartView = findViewById(R.id.view_stock_trenddetail_chart);

        selfSelectView = (TextView) findViewById(R.id.tv_stock_trenddetail_selfselect);

        // The store is opened with the application instance, and its hasStock answer decides the
        // first label of the self-select button.
        favoriteStore = new SelfChoiceDao(MobileApplication.myApplication);
        if (favoriteStore.hasStock(getIntent().getStringExtra("code"))) {
            selfSelectView.setText("删自选");
        } else {
            selfSelectView.setText("加自选");
        }
        titleView7 = (TextView) findViewById(R.id.tv_stock_trenddetail_title);
        closeSignView = (TextView) findViewById(R.id.tv_stock_trenddetail_sign_close);

        timeView = (TextView) findViewById(R.id.tv_stock_trenddetail_time);
        lastPriceView = (TextView) findViewById(R.id.tv_stock_trenddetail_lastprice);
        changePriceView = (TextView) findViewById(R.id.tv_stock_trenddetail_changeprice);
        changeRatioView = (TextView) findViewById(R.id.tv_stock_trenddetail_changeratio);

        openView = (TextView) findViewById(R.id.tv_stock_trenddetail_open);
        preCloseView = (TextView) findViewById(R.id.tv_stock_trenddetail_preclose);
        highView = (TextView) findViewById(R.id.tv_stock_trenddetail_high);
        lowView = (TextView) findViewById(R.id.tv_stock_trenddetail_low);

        peView = (TextView) findViewById(R.id.tv_stock_trenddetail_pe);
        currencyView = (TextView) findViewById(R.id.tv_stock_trenddetail_currency);
        amountView = (TextView) findViewById(R.id.tv_stock_trenddetail_amount);
        volumeRatioView = (TextView) findViewById(R.id.tv_stock_trenddetail_volumeratio);
        ttmView = (TextView) findViewById(R.id.tv_stock_trenddetail_ttm);
        amplitudeView = (TextView) findViewById(R.id.tv_stock_trenddetail_amplitude);
        bvView = (TextView) findViewById(R.id.tv_stock_trenddetail_bv);
        weiBiRatioView = (TextView) findViewById(R.id.tv_stock_trenddetail_weibiratio);
        limitUpView = (TextView) findViewById(R.id.tv_stock_trenddetail_limitup);
        limitDownView = (TextView) findViewById(R.id.tv_stock_trenddetail_limitdown);
        riseNumView = (TextView) findViewById(R.id.tv_stock_trenddetail_risenum);
        fallNumView = (TextView) findViewById(R.id.tv_stock_trenddetail_fallnum);
    }

    /**
     * Every click listener here is this activity, and onClickEvent handles each of these ids; the
     * back button is wired separately in bindViews.
     */
    @Override
    protected void bindListeners() {
        expandHandle.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        findViewById(R.id.tv_stock_trenddetail_sell).setOnClickListener(this);
        findViewById(R.id.tv_stock_trenddetail_buy).setOnClickListener(this);
        findViewById(R.id.tv_stock_trenddetail_more).setOnClickListener(this);
        findViewById(R.id.tv_stock_trenddetail_selfselect).setOnClickListener(this);
    }

    /**
     * Dispatches on view id. Buy and sell split the intent code at index 2, so a code such as
     * sh600000 yields exchange sh and symbol 600000; a code shorter than two characters makes
     * substring throw.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_stock_trenddetail_back:
                finish();
                break;

            case R.id.btn_stock_trenddetail_refresh: {
                // 旋轉動畫
                RotateAnimation r = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
                r.setInterpolator(new LinearInterpolator());
                r.setDuration(500);
                r.setFillAfter(false);
                // A repeat count of -1 is Animation.INFINITE, so the spin lasts until onSnapshot
                // or onError clears it.
                r.setRepeatCount(-1);
                refreshButton.clearAnimation();
                refreshButton.startAnimation(r);
                dataService.refreshAll();
                // Only finished or failed tabs are reset to 0, which makes refreshChart start a
                // fresh load; a tab already at 1 is left alone so no second load starts.
                if(chartStates[currentTab] == -1 || chartStates[currentTab] == 2) {
                    chartStates[currentTab] = 0;
                }
                refreshChart(currentTab);
                break;
            }
            case R.id.ll_stock_trenddetail_expandhandle:
            {
                // initData set this tag to false; without that the unboxing cast would throw.
                boolean isExpand = (Boolean) expandSign.getTag();

                // The arrow turns 0 to 180 when opening and back when closing, and fillAfter keeps
                // it at its end angle.
                float start = isExpand ? 180 : 0;
                float end = isExpand ? 0 : 180;
                RotateAnimation rotate = new RotateAnimation(start, end,
                        RotateAnimation.RELATIVE_TO_SELF, .5f,
                        RotateAnimation.RELATIVE_TO_SELF, .5f);
                rotate.setDuration(300);
                rotate.setFillAfter(true);
                expandSign.clearAnimation();
                expandSign.startAnimation(rotate);
                // The tag is flipped before the expand animation starts, because
                // onAnimationUpdate reads it to choose the direction.
                expandSign.setTag(!isExpand);

                ExpandAnimation ani = new ExpandAnimation();
                ani.start();
                break;
            }
            case R.id.tv_stock_trenddetail_buy:
            case R.id.tv_stock_trenddetail_sell:
            {
                String stockName = getIntent().getStringExtra("name");
                String stockCode = getIntent().getStringExtra("code").substring(2);
                String stockExchange = getIntent().getStringExtra("code").substring(0, 2);
                // Sell passes 1 and buy passes 0 as the first argument, each with the name from
                // the intent, the split code and trendType.
                if(v.getId() == R.id.tv_stock_trenddetail_sell){
                    StockTransactionActivity.startTransaction(getActivity(), 1, stockName, stockExchange, stockCode,trendType);
                }else{
                    StockTransactionActivity.startTransaction(getActivity(), 0, stockName, stockExchange, stockCode,trendType);
                }

                break;
            }
            case R.id.tv_stock_trenddetail_more:
            {
                // Only hides the stock_trend_content_new view; no screen is started.
                findViewById(R.id.stock_trend_content_new).setVisibility(View.GONE);
                break;
            }
            case R.id.tv_stock_trenddetail_selfselect:
            {
                if (favoriteStore
                        .hasStock(getIntent().getStringExtra("code"))) {
                    // Deletion rejoins the two substrings, giving the same full code that hasStock
                    // checked, while insertion stores exchange and symbol as separate arguments.
                    favoriteStore.deleteStock(getIntent().getStringExtra("code").substring(0,
                            2) + getIntent().getStringExtra("code").substring(2));
                    selfSelectView.setText("加自选");
                    showToast("删除成功");
                } else {
                    // When adding to a full store, only a toast is shown and the label stays 加自选.
                    if (favoriteStore.isFull()) {
                        showToast("添加失败，自选股已达上限");
                    } else {
                        favoriteStore.insertStock(getIntent().getStringExtra(
                                        "name"),
                                getIntent().getStringExtra("code").substring(0, 2),
                                getIntent().getStringExtra("code").substring(2),
                                trendType, getActivity());
                        selfSelectView.setText("删自选");
                        showToast("添加成功");
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void initData() {
        // trendType must be read before buildTitle, because type 6 adds the (债) suffix there.
        trendType = getIntent().getIntExtra("type", 0);

        // 初始化标题
        titleView7.setText(buildTitle(true));

        // 初始化展开按钮
        expandSign.setTag(false);

        // 初始化行情区域高度
        int statusBarH = CommonUtil.getStatusBarHeight(this);
        int screenH = CommonUtil.getScreenHeight(this);
        // Chart height is the screen height minus the status bar and 241 dp; e.g. a 1920 px screen
        // with a 72 px status bar at 3x density gives 1920 - 72 - 723 = 1125 px.
        int chartH = screenH - statusBarH - CommonUtil.dipToPx(this, 241);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, chartH);
        chartView.setLayoutParams(params);

        // 初始化刷新按钮旋转
        RotateAnimation r = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                .5f);
        r.setInterpolator(new LinearInterpolator());
        r.setDuration(500);
        r.setFillAfter(false);
        r.setRepeatCount(-1);
        refreshButton.clearAnimation();
        // The refresh indicator starts spinning before any data is requested, so the first
        // snapshot or error is what stops it.
        refreshButton.startAnimation(r);

        // 不同场景的参数设置
        if (trendType != 0) {
            findViewById(R.id.tv_stock_trenddetail_more).setVisibility(View.GONE);
            LinearLayout.LayoutParams selfParams = (LinearLayout.LayoutParams) findViewById(R.id.tv_stock_trenddetail_selfselect)
                    .getLayoutParams();
            selfParams.weight = 2;
            findViewById(R.id.tv_stock_trenddetail_selfselect).setLayoutParams(selfParams);
        }

        // subscribeData creates chartStates, chartData and the chart containers, so it must run
        // before anything that indexes chartStates; the update-status request follows.
        subscribeData();

        requestUpdateStatus();
    }

    /**
     * Uses the snapshot's stock name once a snapshot has arrived, else the intent name. good=true
     * gives name, suffix, a space and the upper-cased code, so name Demo with code sz000001 yields
     * "Demo SZ000001"; good=false appends the error title string instead. Locale.ENGLISH keeps the
     * upper-casing free of locale-specific letter rules.
     */
    private String buildTitle(boolean good) {
        String name = snapshot != null ? snapshot.mBasicInfo.mStockName
                : getIntent().getStringExtra("name");
        String suffix = trendType == 6 ? "(债)" : "";
        return good ? name + suffix + " "
                + getIntent().getStringExtra("code").toUpperCase(Locale.ENGLISH)
                : name + suffix + getString(R.string.stock_socket_error_title);
    }

    @Override
    protected boolean shouldShowDividend() {
        return true;
    }

    /**
     * Each flag only makes its marker visible; nothing here hides a marker again, so one shown for
     * a response stays shown.
     */
    @Override
    protected void showDividendInfo(StockF10DividendResponse dividendResponse) {
        if (dividendResponse.isDRDay()) {
            findViewById(R.id.tv_stock_trenddetail_dr_day).setVisibility(View.VISIBLE);
        }
        if (dividendResponse.isXRDay()) {
            findViewById(R.id.tv_stock_trenddetail_xr_day).setVisibility(View.VISIBLE);
        }
        if (dividendResponse.isRecordDay()) {
            findViewById(R.id.tv_stock_trenddetail_record_day).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null snapshot is ignored entirely, so the spinner and pull header keep going until a
     * non-null snapshot or an error arrives. Otherwise it stores the snapshot, colours and fills
     * the header, seeds an empty minute or five-day chart, rebuilds the order book and forwards
     * the snapshot to chartData.
     */
    @Override
    public void onSnapshot(MarketSnapshotItem snapshot) {
        if (snapshot != null) {
            // 刷新结束，停止按钮动画
            refreshButton.clearAnimation();
            refreshLayout.onPullDownRefreshComplete();

            this.snapshot = snapshot;

            // Status 0 with an open price that parses to zero is gray whatever the last price is.
            // Otherwise the colour is red above, green below and gray at the previous close; e.g.
            // last 10.30 against previous close 10.00 is red.
            if (snapshot.mBasicInfo.mStockStatus == 0 && CommonUtil.parseDoubleOrZero(snapshot.mOpenPrice) == 0) {
                lastPriceView.setTextColor(getResColor(R.color.stock_v3_color_gray));
                changePriceView.setTextColor(getResColor(R.color.stock_v3_color_gray));
                changeRatioView.setTextColor(getResColor(R.color.stock_v3_color_gray));
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mLastPrice) > CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice)) {
                lastPriceView.setTextColor(getResColor(R.color.stock_v3_color_red));
                changePriceView.setTextColor(getResColor(R.color.stock_v3_color_red));
                changeRatioView.setTextColor(getResColor(R.color.stock_v3_color_red));
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mLastPrice) < CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice)) {
                lastPriceView.setTextColor(getResColor(R.color.stock_v3_color_green));
                changePriceView.setTextColor(getResColor(R.color.stock_v3_color_green));
                changeRatioView.setTextColor(getResColor(R.color.stock_v3_color_green));
            } else {
                lastPriceView.setTextColor(getResColor(R.color.stock_v3_color_gray));
                changePriceView.setTextColor(getResColor(R.color.stock_v3_color_gray));
                changeRatioView.setTextColor(getResColor(R.color.stock_v3_color_gray));
            }

            // Statuses 0 and 4 show the close sign and, below, drop the exchange-status prefix
            // from the time.
            if (snapshot.mBasicInfo.mStockStatus == 0
                    || snapshot.mBasicInfo.mStockStatus == 4) {
                closeSignView.setVisibility(View.VISIBLE);
            } else {
                closeSignView.setVisibility(View.GONE);
            }

            // 清除错误状态
            titleView7.setText(buildTitle(true));
            titleView7.setOnClickListener(null);

            // 基本行情
            try {
                // Date and time strings are joined and parsed as yyyyMMddHHmmssSSS, an 8-digit
                // date followed by a 9-digit time. Any parse failure is caught and logged, and
                // timeView keeps its previous text.
                SimpleDateFormat dtFmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                Date dt = dtFmt.parse(snapshot.mDate + snapshot.mTime);
                SimpleDateFormat tmFmt = new SimpleDateFormat("MM-dd HH:mm");
                if (snapshot.mBasicInfo.mStockStatus == 0
                        || snapshot.mBasicInfo.mStockStatus == 4) {
                    timeView.setText(tmFmt.format(dt));
                } else {
                    timeView.setText(snapshot.getExchangeStatus() + " " + tmFmt.format(dt));
                }
            } catch (Exception e) {
                AppLog.logError(e.getMessage());
            }

            // Header values are the snapshot's raw strings; only the change ratio gets parentheses
            // added here.
            changePriceView.setText(snapshot.mChangePrice);
            changeRatioView.setText("(" + snapshot.mChangeRatio + ")");
            lastPriceView.setText(snapshot.mLastPrice);
            openView.setText(snapshot.mOpenPrice);
            preCloseView.setText(snapshot.mPreClosePrice);
            highView.setText(snapshot.mHighPrice);
            lowView.setText(snapshot.mLowPrice);

            // 根据股票类型显示扩展行情
            // 指数类型
            if (snapshot.mBasicInfo.mStockType == 4) {
                findViewById(R.id.ll_stock_trenddetail_row2).setVisibility(View.GONE);
                findViewById(R.id.ll_stock_trenddetail_row3).setVisibility(View.GONE);
                findViewById(R.id.ll_stock_trenddetail_pe).setVisibility(View.GONE);
                findViewById(R.id.ll_stock_trenddetail_currency).setVisibility(View.GONE);
                findViewById(R.id.ll_stock_trenddetail_pe).setVisibility(View.GONE);
                findViewById(R.id.ll_stock_trenddetail_bv).setVisibility(View.GONE);
                findViewById(R.id.ll_stock_trenddetail_ttm).setVisibility(View.GONE);
                findViewById(R.id.ll_stock_trenddetail_risenum).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_stock_trenddetail_fallnum).setVisibility(View.VISIBLE);

                findViewById(R.id.ll_stock_trenddetail_amount_index).setVisibility(View.VISIBLE);
                TextView amountView2 = (TextView) findViewById(R.id.tv_stock_trenddetail_amount_index);
                amountView2.setText(snapshot.mAmount);
            }

            riseNumView.setText(snapshot.mRiseNum);
            fallNumView.setText(snapshot.mFallNum);
            amountView.setText(snapshot.mAmount);
            volumeRatioView.setText(snapshot.mVolumeRatio);
            peView.setText(snapshot.mCapitalization);
            currencyView.setText(snapshot.mCurrencyValue);
            ttmView.setText(snapshot.mPeTTM);
            amplitudeView.setText(snapshot.mAmplitude);
            bvView.setText(snapshot.mBvRatio);
            weiBiRatioView.setText(snapshot.mWeiBiRatio);

            limitUpView.setText(snapshot.mHighLimit);
            limitDownView.setText(snapshot.mLowLimit);

            // 如果分时图为空则绘制分时图
            preClosePrice = CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice);
            if (preClosePrice > 0) {
                // Rebuilds the minute chart only when tab 0 has loaded but its timeline is still
                // empty, so the chart gets a previous-close baseline before any minute points
                // exist; once times are present this branch no longer runs.
                if (currentTab == 0 && chartStates[0] == 2 &&
                        chartData.timelineTimes.size() == 0) {// 第一次分时图初始化
                    chartData.showPreClose((float) preClosePrice);
                    lineChartContainer.removeAllViews();
                    barChartContainer.removeAllViews();
                    buildMinuteChart();
                }

                // The five-day case seeds its close the same way and redraws through
                // fetchDividendData, the method that builds the five-day charts.
                if (currentTab == 1 && chartStates[1] == 2
                        && chartData.fiveDayTimes.size() == 0) {
                    chartData.showFiveDayClose((float) preClosePrice);
                    lineChartContainer.removeAllViews();
                    barChartContainer.removeAllViews();
                    fetchDividendData();
                }
            }

            // Type 4 skips the order book, matching the detailLayout that subscribeData hid for
            // that type.
            if (trendType != 4) {
                updateDetailRows(snapshot);
            }

            // Runs after the one-time chart initialisation above, so a freshly initialised minute
            // or five-day dataset already receives this snapshot; the K-line tabs take none.
            if (currentTab <= 1) {
                chartData.onSnapshot(currentTab, snapshot);
            }

            // minuteChart is null until buildMinuteChart or fetchDividendData first runs.
            if (minuteChart != null) {
                minuteChart.postInvalidate();
            }
        }
    }

    @Override
    public void onTicks(List<TickItem> ticks) {
        // updateTicks ignores a null list and keeps the current rows.
        updateTicks(ticks);
    }

    @Override
    protected String getStockCode() {
        // Returns the full code, exchange prefix included, as passed to createIntent.
        return getIntent().getStringExtra("code");
    }

    @Override
    protected StockTrendDataProvideService.TrendListener getDataCallback() {
        return this;
    }

    @Override
    public void onPullDownRefresh() {
        // Resets the tab state the same way as the refresh button, but here the chart reload
        // starts before dataService.refreshAll.
        if(chartStates[currentTab] == -1 || chartStates[currentTab] == 2) {
            chartStates[currentTab] = 0;
        }
        refreshChart(currentTab);
        dataService.refreshAll();
    }

    /**
     * Any error stops the spinner and closes the pull header. Codes up to 1001 also switch the
     * title to its error form and make it clickable; the next non-null snapshot reverts both.
     */
    @Override
    public void onError(int code, String message) {
        refreshButton.clearAnimation();
        refreshLayout.onPullDownRefreshComplete();
        if (code <= 1001) {
            titleView7.setText(buildTitle(false));
            titleView7.setOnClickListener(new PerformClickListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 0 with RESULT_OK. The chart is refreshed
        // before selectPeriod, which still sees the old currentTab and resets that tab's
        // highlight.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // A missing tab extra defaults to 0, the minute tab.
            int tab = data.getIntExtra("tab", 0);
            if(currentTab != tab){
                refreshChart(tab);
                selectPeriod(tab);
            }else{
                refreshChart(tab);
            }
        }
    }

    /**
     * Animates expandView's height over 300 ms on top of AnimationUtil.AnimationTask. The
     * direction comes from expandSign's tag, which the click handler has already flipped.
     */
    private class ExpandAnimation extends AnimationUtil.AnimationTask {
        public ExpandAnimation() {
            super(expandView, 300);
        }

        @Override
        public void onAnimationEnd() {
        }

        @Override
        public void onAnimationUpdate(float interpolatedTime) {
            // Target height is 150.5 dp, or 50.5 dp for type 4. At 2x density 150.5 dp is 301 px,
            // so at interpolatedTime 0.5 the height is 150 px whether opening or closing.
            float f = 150.5f;
            if (trendType == 4)
                f = 50.5f;
            LayoutParams params = (LayoutParams) expandView.getLayoutParams();
            boolean isExpand = (Boolean) expandSign.getTag();
            params.height = (int) (CommonUtil.dipToPx(StockTrendDetailActivity.this.getContext(), f) * (isExpand ? interpolatedTime
                    : (1 - interpolatedTime)));
            expandView.setLayoutParams(params);
        }
    }

    // 注册图形数据广播并初始化图形区域
    private void subscribeData() {
        // Listens for the com.galrono.firstp2p.chartData broadcast with refreshReceiver; onDestroy
        // unregisters it, so the two calls stay paired.
        registerReceiver(refreshReceiver, new IntentFilter(
                "com.galrono.firstp2p.chartData"));
        // 绘图数据交换对象
        chartData = ((MobileApplication) getApplication()).getChartData();
        chartData.attach(getApplicationContext());
        String code = getIntent().getStringExtra("code");
        // 向chartData添加股票代码
        chartData.setStockCode(code);
        // Integer division happens before doubling: 1920 px at 3x density gives 1920 / 15 = 128,
        // times 2 = 256.
        chartData.setCount(CommonUtil.getScreenHeight(this) / CommonUtil.dipToPx(this, 5) * 2);

        // 图形状态数组
        chartStates = chartData.getCycleCounts();

        // 绘制图形的UI
        chartLayout = (LinearLayout) findViewById(R.id.lin_stock_chart);

        // 两个图形的绘制容器
        lineChartContainer = (FrameLayout) findViewById(R.id.frame_chart_line);
        barChartContainer = (FrameLayout) findViewById(R.id.frame_chart_bar);

        loadChartLayout = (LinearLayout) findViewById(R.id.lin_stock_loadchart);

        // /************** 图形加载提示部分 ***************

        loadChartText = (TextView) findViewById(R.id.tv_stock_loadchart);
        chartProgress = (ProgressBar) findViewById(R.id.pb_chart);
        // /*********************** 点击柱状图切换展示 ************************
        barChartContainer.setOnClickListener(new SortToggleClickListener(this));

        // /************** 图形（分时、5日）切换按钮 ***************
        // 包含分时、五日、日线、周线、月线
        periodTabs[0] = (TextView) findViewById(R.id.tv_chart_minitue);
        periodTabs[1] = (TextView) findViewById(R.id.tv_chart_five);
        periodTabs[2] = (TextView) findViewById(R.id.tv_chart_day);
        periodTabs[3] = (TextView) findViewById(R.id.tv_chart_week);
        periodTabs[4] = (TextView) findViewById(R.id.tv_chart_month);
        // Tab 0 starts highlighted to match the initial currentTab of 0; selectPeriod moves the
        // highlight later.
        periodTabs[0].setTextColor(getResColor(R.color.stock_v3_font_yellow));
        periodTabs[0].setBackgroundColor(getResColor(R.color.black));

        // Tags 0 to 4 equal the tab indexes used by currentTab and chartStates.
        for (int i = 0; i < 5; i++) {
            periodTabs[i].setTag(i);
            periodTabs[i].setOnClickListener(new TabClickListener(this));
        }

        // /******************** 五档、明细表格部分 *********************
        detailLayout = (LinearLayout) findViewById(R.id.lin_stock_detail);
        tabViews[0] = (TextView) findViewById(R.id.tv_stock_detail_tab1);
        tabViews[1] = (TextView) findViewById(R.id.tv_stock_detail_tab2);

        fiveLayout = (LinearLayout) findViewById(R.id.lv_stock_five);
        sellFiveLayout = (LinearLayout) findViewById(R.id.lin_stock_sellfive);
        buyFiveLayout = (LinearLayout) findViewById(R.id.lin_stock_buyfive);

        detailListLayout = findViewById(R.id.ll_stock_detail);
        detailList = (InterceptListView) findViewById(R.id.lv_stock_detail);
        detailValueViews[0] = (TextView) findViewById(R.id.tv_stock_deal);
        detailValueViews[1] = (TextView) findViewById(R.id.tv_stock_turn);
        detailValueViews[2] = (TextView) findViewById(R.id.tv_stock_dishin);
        detailValueViews[3] = (TextView) findViewById(R.id.tv_stock_dishout);

        chartPaddingLeft = CommonUtil.dimenToPx(this, ChartUtils.MODE_ONE);// 图表左边距
        chartPaddingRight = CommonUtil.dimenToPx(this, ChartUtils.MODE_TWO);// 图表右边距
        // 自定义点击表格TextView，都是相应的属性变换，例如：字体颜色变换、背景变换
        for (int i = 0; i < 2; i++) {
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(new SecondTabClickListener(this));
        }

        // The adapter is built over tickItems, so updateTicks refills that list in place and then
        // notifies the adapter.
        tickItems = new ArrayList<TickItem>();
        detailAdapter = new TickAdapter(this, tickItems);
        detailList.setAdapter(detailAdapter);
        detailList.setRefreshLayout(refreshLayout);

        fiveLayout.setOnClickListener(new TrendDetailClickListener(this));
        detailList.setOnItemClickListener(new FirstTabItemClickListener(this));
        detailListLayout.setOnClickListener(new TabSwitchClickListener(this));
        // 初始化Chart
        refreshChart(0);
        // Type 4 never shows the order-book panel. Other types keep its space with INVISIBLE until
        // updateDetailRows shows it on the minute tab.
        detailLayout.setVisibility(trendType == 4 ? View.GONE : View.INVISIBLE);
    }

    /**
     * Null input keeps the current rows. An empty list clears the rows and hides the list view,
     * and any other list replaces them and shows it.
     */
    private void updateTicks(List<TickItem> items) {
        if (items != null) {
            tickItems.clear();
            tickItems.addAll(items);
            detailAdapter.notifyDataSetChanged();
            detailList.setVisibility(tickItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    // 切换明细表格和五档表格
    final void selectTab(int index) {
        // Highlights the new tab, then resets the tab stored in selectedTab, then shows the order
        // book for 0 or the tick list for 1. An index outside 0 and 1 fails on the array access
        // before the switch.
        tabViews[index].setTextColor(getResColor(R.color.stock_v3_font_yellow));
        tabViews[index].setBackgroundResource(R.drawable.rect_blue);

        tabViews[selectedTab].setTextColor(getResColor(R.color.stock_v3_font_gray));
        tabViews[selectedTab]
                .setBackgroundResource(R.drawable.rect_bolder);

        selectedTab = index;

        switch (index) {
            case 0:
                fiveLayout.setVisibility(View.VISIBLE);
                detailListLayout.setVisibility(View.GONE);
                break;

            case 1:
                fiveLayout.setVisibility(View.GONE);
                detailListLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 请求股票是否有更新的接口
     */
    private void requestUpdateStatus() {
        // Posts exchange, symbol and a content id for this code to is-update, with the reply
        // parsed as StockConsultationRecordResponse and handled by ConsultationRecordCallback
        // under the activity's request tag. It runs from initData and again on every onResume.
        String stockcode = getIntent().getStringExtra("code").substring(2);
        String exchange = getIntent().getStringExtra("code").substring(0, 2);
        RequestVo v = new RequestVo();
        v.flag = RequestVo.FLAG_STOCK_F10;
        v.setRequestUrl("is-update");
        v.type = "post";
        v.context = getActivity();
        v.obj = StockConsultationRecordResponse.class;
        v.requestDataMap = new HashMap<>();
        v.requestDataMap.put("exchange", exchange);
        v.requestDataMap.put("symbol", stockcode);
        v.requestDataMap.put("contentId", StockUtils.getStockContentId(this, exchange + stockcode));
        RequestDispatcher.dispatch(v, new ConsultationRecordCallback(this, getActivity()), getActivity().getRequestTag());
    }

    /**
     * 五档、明细赋值
     */
    private void updateDetailRows(
            StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
        // The tick adapter gets the current previous close first, then the four summary values are
        // filled.
        detailAdapter.setPreviousClose(preClosePrice);
        detailValueViews[0].setText(snapshot.mVolume);
        detailValueViews[1].setText(snapshot.mTurnoverRatio);
        detailValueViews[2].setText(snapshot.mInsideVolume);
        detailValueViews[3].setText(snapshot.mOutsideVolume);

        // Both order-book columns are rebuilt from scratch on each snapshot, so the number of rows
        // follows the array sizes and an empty array leaves its column empty.
        sellFiveLayout.removeAllViews();
        buyFiveLayout.removeAllViews();
        View column;
        TextView textView;

        // Sell levels run from the last index down, so five entries give rows 卖5 to 卖1 from top to
        // bottom, while buy levels run upward from 买1.
        for (int i = snapshot.mSellInfoArray.size(); i > 0; i--) {
            column = View.inflate(this, R.layout.chart_five_item, null);
            sellFiveLayout.addView(column);

            textView = (TextView) column.findViewById(R.id.tv_buy_sell);

            textView.setText("卖" + i);

            textView = (TextView) column.findViewById(R.id.tv_five_volume);
            textView.setText(snapshot.mSellInfoArray.get(i - 1).mTradeVolume);

            textView = (TextView) column.findViewById(R.id.tv_five_price);
            // Each price cell gets its text and colour from setPriceColor, given that level's
            // price and preClosePrice.
            ChartUtils.setPriceColor(textView,
                    snapshot.mSellInfoArray.get(i - 1).mTradePrice,
                    preClosePrice, this);
        }

        for (int i = 1; i <= snapshot.mBuyInfoArray.size(); i++) {
            column = View.inflate(this, R.layout.chart_five_item, null);
            buyFiveLayout.addView(column);

            textView = (TextView) column.findViewById(R.id.tv_buy_sell);
            textView.setText("买" + i);

            textView = (TextView) column.findViewById(R.id.tv_five_volume);
            textView.setText(snapshot.mBuyInfoArray.get(i - 1).mTradeVolume);

            textView = (TextView) column.findViewById(R.id.tv_five_price);
            ChartUtils.setPriceColor(textView,
                    snapshot.mBuyInfoArray.get(i - 1).mTradePrice, preClosePrice,
                    this);
        }

        // 只有在分时图模式下要显示
        if (currentTab == 0) {
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Types 5 and 6 switch the price axis to PriceFormatter(3) and the previous-close label to
     * formatSpecialPrice; every other type uses PriceFormatter(0) and formatPrice.
     */
    private boolean isIndexType() {
        return trendType == 5 || trendType == 6;
    }

    // 刷新图形
    protected void refreshChart(int index) {
        // Maps the tab's state to the view. -1 shows the reload text without a spinner; 0 shows
        // the spinner, marks the tab 1 and asks chartData to load it; 1 only shows the spinner; 2
        // clears both containers and rebuilds the chart for that index. Other values change
        // nothing, and currentTab is never changed here.
        switch (chartStates[index]) {
            case -1: {// 图形数据异常
                chartLayout.setVisibility(View.GONE);
                loadChartLayout.setVisibility(View.VISIBLE);
                chartProgress.setVisibility(View.GONE);
                loadChartText.setText(R.string.stock_chart_reload);
                break;
            }
            case 0: {
                chartLayout.setVisibility(View.GONE);
                loadChartLayout.setVisibility(View.VISIBLE);
                chartProgress.setVisibility(View.VISIBLE);
                loadChartText.setText(R.string.stock_chart_load);
                // The state becomes 1 before loadChart, so a second call during the load falls
                // into case 1 and does not start another load.
                chartStates[index] = 1;
                chartData.loadChart(index);

                break;
            }
            case 1: {
                chartLayout.setVisibility(View.GONE);
                loadChartLayout.setVisibility(View.VISIBLE);
                chartProgress.setVisibility(View.VISIBLE);
                loadChartText.setText(R.string.stock_chart_load);
                break;
            }
            case 2: {
                chartLayout.setVisibility(View.VISIBLE);
                loadChartLayout.setVisibility(View.GONE);
                // 无论如何先清空，并根据不同的周期来绘制不同的图
                lineChartContainer.removeAllViews();
                barChartContainer.removeAllViews();

                if (index == 0) {
                    buildMinuteChart();
                } else if (index == 1) {
                    fetchDividendData();
                } else {
                    // 其他走的都是同一个
                    buildCombinedChart(index - 2);
                }
                break;
            }
        }
    }

    /**
     * 绘制五日图
     *
     */
    private void fetchDividendData() {
        // Seeds the five-day previous close only when no five-day times exist yet and a positive
        // previous close is known, then builds the price chart and the volume chart below it from
        // chartData's five-day series.
        if (chartData.fiveDayTimes.size() == 0 && preClosePrice > 0) {
            chartData.showFiveDayClose((float) preClosePrice);
        }

        minuteChart = (LineChart) View.inflate(this, R.layout.chart_line, null);
        // Declared as a local, so the secondaryChart field is untouched here; the two charts are
        // linked to each other with setRelativeChat both ways.
        LineChart secondaryChart = (LineChart) View.inflate(this,
                R.layout.chart_line, null);

        lineChartContainer.addView(minuteChart);
        barChartContainer.addView(secondaryChart);

        minuteChart.setRelativeChat(secondaryChart);
        secondaryChart.setRelativeChat(minuteChart);
        secondaryChart.setChartType(1);

        final XAxis xAxis = minuteChart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);
        xAxis.b(getResColor(R.color.stock_v3_font_hint));
        xAxis.a(false);
        xAxis.b(false);

        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        // Each date gets a 49-point slot with its label 24 points in, so date 2 is labelled at 2 *
        // 49 + 24 = 122; dividers go at 49, 98, 147 and 196. With no dates, no labels are added
        // but the dividers still are.
        int pointsNum = chartData.fiveDayDates.size();
        int totalNum = 49;
        List<Float> pos = new ArrayList<Float>();
        ArrayList<String> xLabel = new ArrayList<String>();
        for (int i = 0; i < pointsNum; i++) {
            pos.add(i * totalNum + 24f);
            xLabel.add(ChartUtils.formatDate(chartData.fiveDayDates.get(i)));

        }
        xAxis.a(pos, xLabel);
        for (int i = 1; i < 5; i++)
            xAxis.a(ChartUtils.createLimitLine(i * totalNum, this));

        xAxis.d(true);

        YAxis leftAxis = minuteChart.getAxisLeft();
        leftAxis.b((float) ChartUtils.LIMIT_TEN);
        leftAxis.b(getResColor(R.color.stock_v3_font_hint));
        leftAxis.g(false);
        float range;
        // The price axis is symmetric about the five-day previous close. If all prices stay at
        // that close, the half-range is a tenth of it; otherwise it is the larger distance to max
        // or min, e.g. close 10, max 10.5, min 9.8 gives 0.5 and an axis of 9.5 to 10.5.
        if (chartData.maxFivePrice <= chartData.fiveDayPreClose && chartData.minFivePrice >= chartData.fiveDayPreClose) {
            range = chartData.fiveDayPreClose / 10;
        } else {
            float absHigh = chartData.fiveDayPreClose - chartData.maxFivePrice;
            float absLow = chartData.fiveDayPreClose - chartData.minFivePrice;
            range = Math.max(Math.abs(absHigh), Math.abs(absLow));
        }
        leftAxis.c(chartData.fiveDayPreClose - range);
        leftAxis.d(chartData.fiveDayPreClose + range);
        leftAxis.a(2, true);
        leftAxis.a(true);
        leftAxis.a(chartPaddingLeft, chartPaddingRight, 0f);
        leftAxis.a(getResColor(R.color.stock_v3_color_divider));
        leftAxis.a(0.5f);
        leftAxis.f(true);
        leftAxis.a(new PriceFormatter(isIndexType() ? 3 : 0));

        // The previous-close limit line spans the padded width and is labelled at its left top
        // with the close, formatted by the isIndexType choice.
        LimitLine midPrice = ChartUtils.createColoredRangeLimitLine(chartData.fiveDayPreClose,
                getResColor(R.color.stock_v3_font_white),
                chartPaddingLeft, chartPaddingRight);
        midPrice.b((float) ChartUtils.LIMIT_TEN);
        midPrice.b(getResColor(R.color.stock_v3_font_white));
        midPrice.a(isIndexType() ? PriceFormatter
                .formatSpecialPrice(chartData.fiveDayPreClose) : PriceFormatter
                .formatPrice(chartData.fiveDayPreClose));
        midPrice.a(LimitLine.LimitLabelPosition.LEFT_TOP);
        leftAxis.a(midPrice);

        leftAxis.d(false);
        leftAxis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);

        YAxis rightAxis = minuteChart.getAxisRight();
        rightAxis.b((float) ChartUtils.LIMIT_TEN);
        rightAxis.b(getResColor(R.color.stock_v3_font_hint));
        rightAxis.g(false);
        // The right axis shows the same half-range as a percent of the close: 0.5 / 10 * 100 = 5,
        // so -5 to 5. A zero close gives 0, which avoids dividing by zero.
        float rate;
        if (chartData.fiveDayPreClose == 0) {
            rate = 0;
        } else {
            rate = (range / chartData.fiveDayPreClose) * 100;
        }
        rightAxis.c(-rate);
        rightAxis.d(rate);
        rightAxis.a(2, true);
        rightAxis.a(new PriceFormatter(1));
        rightAxis.f(true);
        rightAxis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.a(false);
        rightAxis.e(CommonUtil.dipToPx(this, 0.5f));

        // Touch and scaling are turned off on both five-day charts.
        minuteChart.setData(chartData.fiveDayPriceLines);
        minuteChart.setTouchEnabled(false);// 不可触摸
        minuteChart.setScaleEnabled(false);// 不可缩放
        ChartUtils.styleChart(minuteChart, this);
        minuteChart.setVisibleXRangeMinimum(244);

        XAxis x2Axis = secondaryChart.getXAxis();
        x2Axis.a(false);
        x2Axis.b(false);
        x2Axis.c(false);
        x2Axis.e(CommonUtil.dipToPx(this, 0.5f));

        // The volume chart hides its left axis and styles its right axis through styleVolumeAxis,
        // the same styling as the minute view's volume chart.
        secondaryChart.getAxisLeft().e(false);

        YAxis y2Axis = secondaryChart.getAxisRight();
        styleVolumeAxis(y2Axis);
        secondaryChart.setData(chartData.fiveDayVolumeBars);
        secondaryChart.setTouchEnabled(false);// 不可触摸
        secondaryChart.setScaleEnabled(false);// 不可缩放

        ChartUtils.styleChart(secondaryChart, this);
        secondaryChart.setVisibleXRangeMinimum(244);
    }

    /**
     * 绘制分时图
     */
    final void buildMinuteChart() {
        // Seeds the minute dataset with the previous close when it has no times yet, then adds the
        // price chart to lineChartContainer and the lower pane chosen by subChartType. Both
        // callers in this class empty the containers first, and this method only adds views.
        if (chartData.timelineTimes.size() == 0 && preClosePrice > 0) {
            chartData.showPreClose((float) preClosePrice);
        }

        minuteChart = (LineChart) View.inflate(this, R.layout.chart_line, null);// 创建分时图对应的布局
        lineChartContainer.addView(minuteChart);
        // x轴样式
        XAxis xAxis = minuteChart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);// 坐标文字大小
        xAxis.b(getResColor(R.color.stock_v3_font_hint));
        xAxis.a(false);
        xAxis.b(false);
        xAxis.f(true);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);

        // Labels at points 0, 120 and 240 are added only once the timeline has data. Range lines
        // at 60 and 180 and a plain limit line at 120 are drawn either way.
        if (chartData.timelineTimes.size() > 0) {
            List<Float> position = new ArrayList<Float>();
            position.add(0f);
            position.add(120f);
            position.add(240f);

            List<String> labels = new ArrayList<String>();
            labels.add("09:30");
            labels.add("11:30/13:00");
            labels.add("15:00");
            xAxis.a(position, labels);
        }

        xAxis.a(ChartUtils.createRangeLimitLine(60, this,
                chartPaddingLeft, chartPaddingRight));
        xAxis.a(ChartUtils.createLimitLine(120, this));
        xAxis.a(ChartUtils.createRangeLimitLine(180, this,
                chartPaddingLeft, chartPaddingRight));
        xAxis.d(true);
        // 左边价格
        YAxis leftAxis = minuteChart.getAxisLeft();
        leftAxis.b((float) ChartUtils.LIMIT_TEN);
        leftAxis.b(getResColor(R.color.stock_v3_font_hint));
        leftAxis.g(false);
        float range;
        // Same symmetric rule as the five-day chart, using preClose, maxPrice and minPrice: flat
        // data at 20 gives a half-range of 2 and an axis of 18 to 22.
        if (chartData.maxPrice <= chartData.preClose && chartData.minPrice >= chartData.preClose) {
            range = chartData.preClose / 10;
        } else {
            float absHigh = chartData.preClose - chartData.maxPrice;
            float absLow = chartData.preClose - chartData.minPrice;
            range = Math.max(Math.abs(absHigh), Math.abs(absLow));
        }
        leftAxis.c(chartData.preClose - range);
        leftAxis.d(chartData.preClose + range);
        leftAxis.a(2, true);
        leftAxis.a(true);
        leftAxis.a(chartPaddingLeft, chartPaddingRight, 0f);
        leftAxis.a(getResColor(R.color.stock_v3_color_divider));
        leftAxis.a(0.5f);
        leftAxis.f(true);
        leftAxis.a(new PriceFormatter(isIndexType() ? 3 : 0));

        LimitLine midPrice = ChartUtils.createColoredRangeLimitLine(chartData.preClose,
                getResColor(R.color.stock_v3_font_white), chartPaddingLeft,
                chartPaddingRight);
        midPrice.b((float) ChartUtils.LIMIT_TEN);
        midPrice.b(getResColor(R.color.stock_v3_font_white));
        midPrice.a(isIndexType() ? PriceFormatter
                .formatSpecialPrice(chartData.preClose) : PriceFormatter
                .formatPrice(chartData.preClose));
        midPrice.a(LimitLine.LimitLabelPosition.LEFT_TOP);
        leftAxis.a(midPrice);

        leftAxis.d(false);
        leftAxis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // 右边幅度
        YAxis rightAxis = minuteChart.getAxisRight();

        rightAxis.b((float) ChartUtils.LIMIT_TEN);
        rightAxis.b(getResColor(R.color.stock_v3_font_hint));
        rightAxis.g(false);

        // Half-range as a percent: 2 / 20 * 100 = 10, so the right axis runs -10 to 10; a zero
        // preClose gives 0.
        float rate;
        if (chartData.preClose == 0) {
            rate = 0;
        } else {
            rate = (range / chartData.preClose) * 100;
        }

        rightAxis.c(-rate);
        rightAxis.d(rate);
        rightAxis.a(2, true);
        rightAxis.a(new PriceFormatter(1));
        rightAxis.f(true);
        rightAxis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.a(false);
        rightAxis.e(CommonUtil.dipToPx(this, 0.5f));

        minuteChart.setData(chartData.timelinePriceLines);
        minuteChart.setTouchEnabled(false);// 不可触摸
        minuteChart.setScaleEnabled(false);// 不可缩放
        ChartUtils.styleChart(minuteChart, this);
        minuteChart.setVisibleXRangeMinimum(240);

        // 副图
        if (subChartType == -1) {
            buildSecondaryChart(xAxis);
        } else if (subChartType == 0) {
            buildDiffChart();
        } else if (subChartType == 1) {
            buildFundFlowView();
        }
    }

    /**
     * Creates the minute view's volume chart, links it with minuteChart both ways and fills it
     * with timelineVolumeBars. Its x axis is styled directly, with no labels of its own.
     */
    private void buildSecondaryChart(XAxis xAxis) {
        secondaryChart = (LineChart) View.inflate(this, R.layout.chart_line,
                null);
        barChartContainer.addView(secondaryChart);
        secondaryChart.setChartType(1);

        minuteChart.setRelativeChat(secondaryChart);
        secondaryChart.setRelativeChat(minuteChart);

        XAxis x2Axis = secondaryChart.getXAxis();
        x2Axis.a(false);
        x2Axis.b(false);
        x2Axis.c(false);
        x2Axis.e(CommonUtil.dipToPx(this, 0.5f));
        // 左侧轴不显示
        secondaryChart.getAxisLeft().e(false);
        YAxis y2Axis = secondaryChart.getAxisRight();
        styleVolumeAxis(y2Axis);

        secondaryChart.setData(chartData.timelineVolumeBars);
        secondaryChart.setTouchEnabled(false);
        secondaryChart.setScaleEnabled(false);
        ChartUtils.styleChart(secondaryChart, this);
        secondaryChart.setVisibleXRangeMinimum(240);
    }

    /**
     * Replaces whatever the lower pane holds with a line chart of chartData.fundFlowLines. The
     * chart has its own bottom time axis with a divider at point 120 and a zero baseline, labelled
     * with the same price formatting as the main chart.
     */
    private void buildDiffChart() {
        barChartContainer.removeAllViews();
        secondaryChart = (LineChart) View.inflate(this, R.layout.chart_line,
                null);
        barChartContainer.addView(secondaryChart);
        minuteChart.setRelativeChat(secondaryChart);
        secondaryChart.setRelativeChat(minuteChart);

        XAxis xAxis = secondaryChart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);// 坐标文字大小
        xAxis.b(getResColor(R.color.stock_v3_font_hint));
        xAxis.a(false);
        xAxis.b(false);
        xAxis.f(true);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.e(CommonUtil.dipToPx(this, 30));
        xAxis.d(CommonUtil.dipToPx(this, 25));
        xAxis.a(ChartUtils.createLimitLine(120.0f, this));
        xAxis.d(true);

        YAxis leftAxis = secondaryChart.getAxisLeft();
        leftAxis.b((float) ChartUtils.LIMIT_TEN);
        leftAxis.b(getResColor(R.color.stock_v3_font_hint));
        leftAxis.g(false);
        // The flow axis is symmetric about zero, using the larger absolute bound; max 2 and min -5
        // give -5 to 5. The right axis shows that bound as a percent of preClose, 5 / 20 * 100 =
        // 25, or 0 when preClose is 0.
        float max = Math.max(Math.abs(chartData.maxFlowAmount), Math.abs(chartData.minFlowAmount));
        leftAxis.c(0 - max);
        leftAxis.d(max);
        leftAxis.a(2, true);
        leftAxis.a(true);
        leftAxis.a(chartPaddingLeft, chartPaddingRight, 0f);// 左右边距
        leftAxis.a(getResColor(R.color.stock_v3_color_divider));
        leftAxis.a(0.5f);
        leftAxis.f(false);

        leftAxis.a(new PriceFormatter(isIndexType() ? 3 : 0));

        LimitLine midPrice = ChartUtils.createColoredRangeLimitLine(0,
                getResColor(R.color.stock_v3_font_white),
                chartPaddingLeft, chartPaddingRight);
        midPrice.b((float) ChartUtils.LIMIT_TEN);
        midPrice.b(getResColor(R.color.stock_v3_font_white));
        midPrice.a(isIndexType() ? PriceFormatter
                .formatSpecialPrice(0) : PriceFormatter
                .formatPrice(0));
        midPrice.a(LimitLine.LimitLabelPosition.LEFT_TOP);
        leftAxis.a(midPrice);
        leftAxis.d(false);
        leftAxis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);

        YAxis rightAxis = secondaryChart.getAxisRight();
        rightAxis.b((float) ChartUtils.LIMIT_TEN);
        rightAxis.b(getResColor(R.color.stock_v3_font_hint));
        rightAxis.g(false);
        float rate;
        if (chartData.preClose == 0) {
            rate = 0;
        } else {
            rate = (max / chartData.preClose) * 100;
        }
        rightAxis.c(-rate);
        rightAxis.d(rate);
        rightAxis.a(2, true);
        rightAxis.a(new PriceFormatter(1));
        rightAxis.f(false);
        rightAxis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.a(false);
        // Dragging and scaling are off and vertical highlighting is on; unlike the other panes,
        // touch is not switched off here.
        secondaryChart.setData(chartData.fundFlowLines);
        secondaryChart.setDragEnabled(false);
        secondaryChart.setScaleEnabled(false);
        secondaryChart.setVerticalHighlight(true);
        ChartUtils.styleChart(minuteChart, this);
        secondaryChart.setVisibleXRangeMinimum(240);
    }

    /**
     * 设置资金流图
     */
    private void buildFundFlowView() {
        // Inflates the fund-flow layout into the lower pane and binds its eight texts and eight
        // bars. When fundFlowInfo is null, the texts and bars keep their layout defaults.
        // Otherwise each bar's height comes from parseFundFlowHeight of the matching text value.
        View view = View.inflate(this, R.layout.stock_fundflowline, null);
        barChartContainer.addView(view);
        xlInView = (TextView) view.findViewById(R.id.text_xlIn);
        xlOutView = (TextView) view.findViewById(R.id.text_xlOut);
        lInView = (TextView) view.findViewById(R.id.text_lIn);
        lOutView = (TextView) view.findViewById(R.id.text_lOut);
        mInView = (TextView) view.findViewById(R.id.text_mIn);
        mOutView = (TextView) view.findViewById(R.id.text_mOut);
        sInText = (TextView) view.findViewById(R.id.text_sIn);
        sOutText = (TextView) view.findViewById(R.id.text_sOut);

        sOutBar = (LinearLayout) view.findViewById(R.id.ll_sOut);
        sInBar = (LinearLayout) view.findViewById(R.id.ll_sIn);
        mOutBar = (LinearLayout) view.findViewById(R.id.ll_mOut);
        mInBar = (LinearLayout) view.findViewById(R.id.ll_mIn);
        lOutBar = (LinearLayout) view.findViewById(R.id.ll_lOut);
        lInBar = (LinearLayout) view.findViewById(R.id.ll_lIn);
        xlOutBar = (LinearLayout) view.findViewById(R.id.ll_xlOut);
        xlInBar = (LinearLayout) view.findViewById(R.id.ll_xlIn);
        if (chartData.fundFlowInfo != null) {
            xlInView.setText(chartData.fundFlowInfo.getXlin());
            xlOutView.setText(chartData.fundFlowInfo.getXlout());
            lInView.setText(chartData.fundFlowInfo.getLin());
            lOutView.setText(chartData.fundFlowInfo.getLout());
            mInView.setText(chartData.fundFlowInfo.getMin());
            mOutView.setText(chartData.fundFlowInfo.getMout());
            sInText.setText(chartData.fundFlowInfo.getSin());
            sOutText.setText(chartData.fundFlowInfo.getSout());
            setViewHeight(sOutBar, parseFundFlowHeight(chartData.fundFlowInfo.getSout()));
            setViewHeight(sInBar, parseFundFlowHeight(chartData.fundFlowInfo.getSin()));
            setViewHeight(mOutBar, parseFundFlowHeight(chartData.fundFlowInfo.getMout()));
            setViewHeight(mInBar, parseFundFlowHeight(chartData.fundFlowInfo.getMin()));
            setViewHeight(lOutBar, parseFundFlowHeight(chartData.fundFlowInfo.getLout()));
            setViewHeight(lInBar, parseFundFlowHeight(chartData.fundFlowInfo.getLin()));
            setViewHeight(xlOutBar, parseFundFlowHeight(chartData.fundFlowInfo.getXlout()));
            setViewHeight(xlInBar, parseFundFlowHeight(chartData.fundFlowInfo.getXlin()));
        }
    }

    /**
     * Casts to LinearLayout.LayoutParams, so each bar's parent must be a LinearLayout. Width is
     * fixed at 20 pixels, and height is taken as pixels too.
     */
    private void setViewHeight(View view, int height) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = height;
        params.width = 20;
        view.setLayoutParams(params);
    }

    // 去掉末位字符后取一半并向上取整
    private int parseFundFlowHeight(String per) {
        // Null gives 0. Otherwise the rest of the string is parsed as an integer, halved with
        // truncation and raised by one when odd, so "45%" gives 45, 22, then 23, and "40%" gives
        // 20. A rest that is not an integer makes Integer.valueOf throw NumberFormatException, and
        // an empty string makes substring throw.
        int per2 = 0;
        if (per != null) {
            per = per.substring(0, per.length() - 1);
            per2 = (int) (Integer.valueOf(per) * 0.5);
            per2 = Integer.valueOf(per) % 2 != 0 ? per2 + 1 : per2;
        }
        return per2;
    }

    // 设置成交量轴样式
    private void styleVolumeAxis(YAxis axis) {
        // Shared by the minute and five-day volume charts so their right axes look the same,
        // including the 手 unit text.
        axis.b((float) ChartUtils.LIMIT_TEN);
        axis.b(getResColor(R.color.stock_v3_font_hint));
        axis.g(true);
        axis.a(2, true);
        axis.f(true);

        axis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axis.a(false);

        axis.a("手");
        axis.e(CommonUtil.dipToPx(this, 0.5f));
    }

    /**
     * 设置K线柱状图
     *
     */
    // 初始化K线图,0=日K,1=周K,2=月K
    private void buildCombinedChart(int period) {
        // Builds the K-line pair for one period. Candles with moving-average lines go on top,
        // volume bars below, both taken from chartData's per-period arrays at that index.
        CombinedChart chart = (CombinedChart) View.inflate(this,
                R.layout.chart_combine, null);
        CombinedChart chart2 = (CombinedChart) View.inflate(this,
                R.layout.chart_combine, null);
        lineChartContainer.addView(chart);
        barChartContainer.addView(chart2);

        chart.setRelativeChat(chart2);
        chart2.setRelativeChat(chart);

        // Candles are drawn first so the average lines paint over them.
        chart.setDrawOrder(new DrawOrder[]{DrawOrder.CANDLE,
                DrawOrder.LINE});

        XAxis xAxis = chart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);// 坐标文字大小
        xAxis.b(getResColor(R.color.stock_v3_font_hint));
        xAxis.a(false);
        xAxis.b(false);

        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.b((float) ChartUtils.LIMIT_TEN);
        leftAxis.g(false);
        leftAxis.b(getResColor(R.color.stock_v3_font_hint));
        leftAxis.a(2, true);
        leftAxis.a(true);
        leftAxis.a(chartPaddingLeft, chartPaddingRight, 0f);
        leftAxis.a(getResColor(R.color.stock_v3_color_divider));
        leftAxis.a(0.5f);
        leftAxis.f(true);
        leftAxis.a(new PriceFormatter(isIndexType() ? 3 : 0));
        leftAxis.a(YAxis.YAxisLabelPosition.INSIDE_CHART);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.e(false);
        rightAxis.e(CommonUtil.dipToPx(this, 0.5f));

        ChartUtils.styleChart(chart, this);
        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        // The x labels are just the indexes 0 to count - 1, one per K-line date. Both charts use
        // the same label list so their points line up, and zero dates gives an empty list.
        int count = chartData.klineDates[period].size();
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            labels.add("" + i);
        }

        // 使用CombinedChart组合图表
        CombinedData mCombinedData = new CombinedData(labels);
        // 初始化K线图数据
        mCombinedData.a(chartData.candleData[period]);
        mCombinedData.a(chartData.maLines[period]);
        chart.setData(mCombinedData);

        chart.a(new ChartLabelRunnable(this, chart, count, chart2));

        // 成交量
        XAxis x2Axis = chart2.getXAxis();
        x2Axis.a(false);
        x2Axis.b(true);
        x2Axis.c(false);
        x2Axis.e(CommonUtil.dipToPx(this, 0.5f));
        YAxis left2Axis = chart2.getAxisLeft();
        left2Axis.e(false);
        YAxis right2Axis = chart2.getAxisRight();
        right2Axis.e(false);
        right2Axis.e(CommonUtil.dipToPx(this, 0.5f));
        ChartUtils.styleChart(chart2, this);

        chart2.setTouchEnabled(false);// 設置是否可觸摸
        chart2.setScaleEnabled(false);// 缩放

        chart2.setAutoScaleMinMaxEnabled(true);

        // 初始化成交量数据
        CombinedData mCombinedData2 = new CombinedData(labels);
        mCombinedData2.a(chartData.volumeBars[period]);
        chart2.setData(mCombinedData2);
    }

    // 改变顶部周期切换按钮状态
    protected void selectPeriod(int period) {
        // The detail panel is hidden on any tab after the minute tab and, on the minute tab, shown
        // only once a positive previous close exists; type 4 leaves it alone. After the new tab's
        // highlight, the tab still held in currentTab is reset, and only then is currentTab
        // updated. This method does not load or draw; callers call refreshChart for that.
        if (trendType != 4) {
            if (period > 0) {
                detailLayout.setVisibility(View.GONE);
            } else {
                detailLayout.setVisibility(preClosePrice > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

        periodTabs[period].setTextColor(getResColor(R.color.stock_v3_font_yellow));
        periodTabs[period].setBackgroundColor(getResColor(R.color.black));

        periodTabs[currentTab].setTextColor(getResColor(R.color.stock_v3_font_white));
        periodTabs[currentTab].setBackgroundDrawable(null);

        currentTab = period;

    }

    /**
     * Clears the application's shared chart data through clearCharData, then unregisters
     * refreshReceiver. unregisterReceiver throws IllegalArgumentException if subscribeData never
     * registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobileApplication x = (MobileApplication) getApplication();
        x.clearCharData();
        // 注销图形数据广播
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Repeats the update-status request on every resume, so coming back from another screen
     * re-checks it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestUpdateStatus();
    }
}
