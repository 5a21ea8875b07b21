/*
 * Drives a stock detail screen built on MPAndroidChart. It shows an intraday price line with a
 * switchable lower panel, a five-day line chart, and K-line candle charts with two indicator
 * panels below them, together with a five-level quote panel and a tick list. initViews binds the
 * intraday views and initChartViews binds the K-line views; both must run before refreshChart
 * touches the matching slot. chartStates holds one load state per chart slot: 0 is intraday, 1 is
 * five-day, 5 to 7 follow selectedPeriod -1 to -3, and 13 upward follow minute periods 0 and up.
 * refreshChart reads that state to show a placeholder, start a load through chartData, or build
 * the charts. onSnapshotUpdate and refreshTab then redraw only the slot that matches the current
 * period selection.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockChartManager;
import com.galrono.firstp2p.stock.adapter.TickAdapter;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;
import com.galrono.firstp2p.view.InterceptListView;

import java.util.ArrayList;
import java.util.List;

public class StockChartController {

    // ── Activity reference ──────────────────────────────────────────
    StockTrendActivity activity;
    /**
     * Filled in initViews. Every colour and drawable lookup below reads it, so no chart can be
     * built before initViews runs.
     */
    Resources resources;
    /**
     * One listener instance is installed on the intraday, candle and five-day main charts, so all
     * three pass their intercept events to the same object bound to this controller.
     */
    private Chart.a_2 interceptListener = new StockChartDragListener(this);
    // ── Chart container views ───────────────────────────────────────
    private LinearLayout chartContainer;
    /**
     * chartFrameLine hosts the intraday price chart and chartFrameBar its lower panel. Each show
     * method empties its frame before inflating a new chart, so a frame holds only the chart built
     * last.
     */
    private FrameLayout chartFrameLine;
    private FrameLayout chartFrameBar;
    /**
     * Placeholder shown in place of chartContainer while slot 0 is unloaded, loading or failed.
     * The spinner and text are switched per state by refreshChart.
     */
    private LinearLayout loadChartContainer;
    private ProgressBar chartProgress;
    private TextView loadChartText;
    // Right-hand spacer next to detail panel
    private View rightSpaceView;

    // ── Detail panel views ──────────────────────────────────────────
    private LinearLayout detailLayout;
    /**
     * fiveLevelLayout and the ticks content are toggled by selectDetailTab. The sell and buy
     * containers are emptied and refilled on every snapshot by updateFiveLevels.
     */
    private LinearLayout fiveLevelLayout;
    private LinearLayout sellFiveLayout;
    private LinearLayout buyFiveLayout;
    private View detailTabContent;
    private InterceptListView detailListView;
    private TickAdapter tickAdapter;
    private TextView detailCheckText;
    /**
     * Index 0 and 1 of both arrays belong to the two detail tabs. The index is also the view tag
     * the tab click listener receives.
     */
    private TextView[] detailTabTexts = new TextView[2];
    private View[] detailTabIndicators = new View[2];
    /**
     * Tab currently highlighted (0 or 1). selectDetailTab reads it to dim the old tab before
     * storing the new one.
     */
    int selectedDetailTab = 0;

    /**
     * This same list instance is handed to TickAdapter, so setTickItems refills it in place and
     * notifies the adapter rather than replacing it.
     */
    private ArrayList<StockMarketTickResponse.TickItem> tickItems;
    /**
     * Stays 0.0 until a snapshot parses a price. Both pre-close seeding paths and the five-level
     * colouring depend on it, and seeding only happens while it is positive.
     */
    private double prevClosePrice = 0.0;

    /**
     * Header above the intraday lower panel. It shows the panel's maximum volume, the signed
     * net-flow figure, or the distribution title, depending on which panel was built last.
     */
    private TextView volumeTimeText;
    /**
     * The ChartUtils mode constants are converted from dp to pixels once. They are then passed to
     * the y-axis and to the pre-close limit line of both the intraday and five-day charts.
     */
    private int axisOffsetX;
    private int axisOffsetY;

    // Line chart controllers
    private LineChart trendChart;
    /**
     * Holds whichever intraday lower chart was built last, volume or net flow. onSnapshotUpdate
     * invalidates it without knowing which kind it is.
     */
    private LineChart capitalFlowChart;
    /**
     * Rebuilt by every showFiveDayChart call. They stay null until the five-day view is first
     * shown, which is why the snapshot path null-checks them.
     */
    private LineChart fiveDayPriceChart;
    private LineChart fiveDayVolumeChart;
    /**
     * Application-wide chart data source fetched in initViews. Every dataset, extreme value and
     * loader used here comes from it.
     */
    StockChartManager chartData;

    /**
     * Both panels are looked up by the same id, lin_chart_highlight, but under different root
     * views (intraday and K-line), so they are distinct views.
     */
    View highlightPanelOne;
    View highlightPanelTwo;
    TextView chartDateTextOne;
    TextView chartPriceTextOne;
    TextView chartAvgTextOne;
    TextView chartPopTextOne;
    TextView chartVolumeTextOne;
    TextView chartDateTextTwo;
    TextView chartPriceTextTwo;
    TextView chartAvgTextTwo;
    TextView chartPopTextTwo;
    TextView chartVolumeTextTwo;

    /**
     * K-line area views, bound only in initChartViews. Any refreshChart call for a slot other than
     * 0 dereferences them.
     */
    private LinearLayout chartLayout;
    private FrameLayout combinedChartFrame;
    private FrameLayout volumeChartFrame;
    private FrameLayout indicatorChartFrame;
    private LinearLayout loadingChartLayout;
    private TextView loadingChartText;
    private ProgressBar loadingChartProgress;
    /**
     * All three charts are re-inflated on each candle display. volumeChart and indicatorChart are
     * linked behind mainCandleChart through setRelativeChat.
     */
    CombinedChart mainCandleChart;
    CombinedChart volumeChart;
    CombinedChart indicatorChart;
    /**
     * Each lower K-line panel has one "trade" text and one "chart" text. The trade text is shown
     * when the panel holds volume (type or style 0); otherwise the chart text shows MACD or KDJ
     * values.
     */
    TextView chartTwoText;
    TextView chartThreeText;
    TextView tradeTwoText;
    TextView tradeThreeText;
    private View maLegendView;
    /**
     * MA readouts in the order ma5, ma10, ma20, ma30. showMaValues fills up to four of them.
     */
    private TextView[] maValueTexts = new TextView[4];
    /**
     * Period tabs in index order 0 to 4. Index 3 is the minute tab: clicks and backgrounds for it
     * go through minuteTabLayout instead of the TextView.
     */
    TextView[] periodTabs = new TextView[5];
    private View minuteTabLayout;
    TextView[] minuteTabs = new TextView[5];
    View minuteTabView;
    // Category bar views (成交分布)
    private TextView xlInText;
    private TextView xlOutText;
    private TextView lInText;
    private TextView lOutText;
    private TextView mInText;
    private TextView mOutText;
    private TextView sInText;
    private TextView sOutText;
    private LinearLayout flowRowOne;
    private LinearLayout flowRowTwo;
    private LinearLayout flowRowThree;
    private LinearLayout flowRowFour;
    private LinearLayout flowContainer;
    private LinearLayout sOutBar;
    private LinearLayout sInBar;
    private LinearLayout mOutBar;
    private LinearLayout mInBar;
    private LinearLayout lOutBar;
    private LinearLayout lInBar;
    private LinearLayout xlOutBar;
    private LinearLayout xlInBar;
    /**
     * Stored by initChartViews. No method here reads it; the listener classes that receive this
     * controller may.
     */
    StockTrendAnalysisFragment.TrendHeaderHolder chartCallback;
    /**
     * Zoom limits set by setViewPortScale and reapplied by syncChartViewport. They are 0 until
     * setViewPortScale has run.
     */
    private float minScaleX;
    private float maxScaleX;
    /**
     * Screen width minus 10dp in pixels. For a 1080px screen at density 3 this is 1080 - 30 =
     * 1050, the width updateChartView uses.
     */
    int chartWidth;
    /**
     * When true, the intraday chart gets the index line and its y-range is taken from the index
     * extremes instead of the price extremes.
     */
    private boolean showCostLines;
    SharedPreferences prefs;
    /* 0 - 加载数据  1 - 加载中  2 - 加载完成 -1 - 加载失败 */
    int[] chartStates;
    /**
     * Cleared by hideMinuteTabs; presumably set by the minute tab listeners.
     */
    boolean minuteTabShown;
    float scaleFactor;

    /**
     * One-based index of the highlighted period tab, 0 before any selection. selectMinuteTab reads
     * periodTabIndex - 1 as the tab to dim, and selectDayPeriod treats values of 0 or less as
     * "nothing chosen yet".
     */
    int periodTabIndex = 0;
    /**
     * Period code: tabs 0, 1, 2 give -1, -2, -3; -5 selects the five-day chart; values of 0 and
     * above are minute periods whose slot is selectedPeriod + 13.
     */
    int selectedPeriod = 0;
    int chartTypeIndex = -1;
    /**
     * Intraday lower panel selector as tested by refreshTab and showPriceChart: 0 volume, 1 net
     * flow, 2 trade distribution.
     */
    int minuteSubTab = 0;
    /**
     * chartType picks the second K-line panel and chartStyle the third: 0 volume, 1 MACD, 2 KDJ.
     * Both are restored from prefs in initViews, with defaults 0 and 1.
     */
    int chartType = 0;
    int chartStyle = 1;
    /**
     * Preference file and keys under which chartType and chartStyle are read in initViews.
     */
    public String prefFileName = "fundpref";
    public String typeKey = "k2key";
    public String styleKey = "k3key";

    /**
     * Stores only the activity. Views, resources, prefs and chartData stay null until initViews
     * runs.
     */
    public StockChartController(StockTrendActivity activity2) {
        activity = activity2;
    }

    /**
     * The intraday chart is rebuilt at once only if slot 0 is loaded (state 2). In any other state
     * the flag is simply picked up by the next showPriceChart call.
     */
    public void setShowCostLines(boolean show) {
        showCostLines = show;
        if (chartStates[0] == 2) {
            showPriceChart();
        }
    }

    public boolean isShowCostLines() {
        return showCostLines;
    }

    public int getChartType() {
        return chartType;
    }

    public int getChartStyleTwo() {
        return chartStyle;
    }

    /*** Initialize all views for the time-sharing chart and detail panel. */
    public void initViews(View frameLayout) {
        resources = activity.getResources();
        // dip2px converts 10dp to pixels for this screen, leaving a 5dp-per-side margin inside the
        // chart width.
        chartWidth = CommonUtil.getScreenWidth(activity) - CommonUtil.dip2px(activity, 10.0F);

        prefs = activity.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        // Restores the lower-panel choices saved under typeKey and styleKey. Missing keys fall
        // back to volume (0) and MACD (1).
        chartType = prefs.getInt(typeKey, 0);
        chartStyle = prefs.getInt(styleKey, 1);

        // The shared chart data is attached to the application and pointed at the stock code
        // passed in the launching intent's "code" extra.
        chartData = ((MobileApplication) activity.getApplication()).getChartData();
        chartData.attach(activity.getApplication());
        chartData.setStockCode(activity.getIntent().getStringExtra("code"));
        // The requested count scales with screen height. At 1920px and density 3, 5dp is 15px, so
        // 1920 / 15 = 128, doubled to 256. The division is integer division and happens before
        // doubling.
        chartData.setCount(CommonUtil.getScreenHeight(activity) / CommonUtil.dip2px(activity, 5.0F) * 2);
        // chartStates must be assigned before the refreshChart(0) call at the end of this method,
        // which indexes it.
        chartStates = chartData.getCycleCounts();

        chartContainer = (LinearLayout) frameLayout.findViewById(R.id.lin_stock_chart);
        chartFrameLine = (FrameLayout) frameLayout.findViewById(R.id.frame_chart_line);
        chartFrameBar = (FrameLayout) frameLayout.findViewById(R.id.frame_chart_bar);
        loadChartContainer = (LinearLayout) frameLayout.findViewById(R.id.lin_stock_loadchart);
        loadChartText = (TextView) frameLayout.findViewById(R.id.tv_stock_loadchart);
        chartProgress = (ProgressBar) frameLayout.findViewById(R.id.pb_chart);

        // A tap on the lower intraday frame goes to StockIndicatorSwitchListener, which receives
        // this controller.
        chartFrameBar.setOnClickListener(new StockIndicatorSwitchListener(this));

        rightSpaceView = frameLayout.findViewById(R.id.space_chart_right);

        detailLayout = (LinearLayout) frameLayout.findViewById(R.id.lin_stock_detail);

        detailTabTexts[0] = (TextView) frameLayout.findViewById(R.id.tv_stock_detail_tab1);
        detailTabTexts[1] = (TextView) frameLayout.findViewById(R.id.tv_stock_detail_tab2);

        detailTabIndicators[0] = frameLayout.findViewById(R.id.left_detail_tab);
        detailTabIndicators[1] = frameLayout.findViewById(R.id.right_detail_tab);

        fiveLevelLayout = (LinearLayout) frameLayout.findViewById(R.id.lv_stock_five);
        sellFiveLayout = (LinearLayout) frameLayout.findViewById(R.id.lin_stock_sellfive);
        buyFiveLayout = (LinearLayout) frameLayout.findViewById(R.id.lin_stock_buyfive);
        detailTabContent = frameLayout.findViewById(R.id.ll_stock_detail);
        detailListView = (InterceptListView) frameLayout.findViewById(R.id.lv_stock_detail);
        detailCheckText = (TextView) frameLayout.findViewById(R.id.tv_detail_check);
        axisOffsetX = CommonUtil.dip2px(activity, ChartUtils.MODE_ONE);
        axisOffsetY = CommonUtil.dip2px(activity, ChartUtils.MODE_TWO);
        volumeTimeText = (TextView) frameLayout.findViewById(R.id.tv_time_volume);

        // Each tab carries its index as a tag, so both tabs can share one listener class that
        // reads the tag to know which was tapped.
        for (int i = 0; i < 2; i++) {
            detailTabTexts[i].setTag(Integer.valueOf(i));
            detailTabTexts[i].setOnClickListener(new StockTabSelectListener(this));
        }

        detailCheckText.setOnClickListener(new StockServiceClickListener(this));
        // The backing list exists before the adapter is built over it, and the adapter is set on
        // the list view before any ticks arrive.
        tickItems = new ArrayList<StockMarketTickResponse.TickItem>();
        tickAdapter = new TickAdapter(activity, tickItems);
        detailListView.setAdapter(tickAdapter);
        fiveLevelLayout.setOnClickListener(new StockTabSecondClickListener(this));
        detailListView.setOnItemClickListener(new StockItemClickListener(this));
        detailTabContent.setOnClickListener(new StockTabFirstClickListener(this));

        highlightPanelOne = frameLayout.findViewById(R.id.lin_chart_highlight);
        chartDateTextOne = (TextView) frameLayout.findViewById(R.id.tv_chart_date);
        chartPriceTextOne = (TextView) frameLayout.findViewById(R.id.tv_chart_price);
        chartAvgTextOne = (TextView) frameLayout.findViewById(R.id.tv_chart_avg);
        chartPopTextOne = (TextView) frameLayout.findViewById(R.id.tv_chart_pop);
        chartVolumeTextOne = (TextView) frameLayout.findViewById(R.id.tv_chart_volume);

        // Runs only after every view above is bound. With state 0 it starts the first intraday
        // load; with state 2 it draws straight away.
        refreshChart(0);
        // trendType 4 hides the whole detail panel and keeps the right spacer; every other type
        // hides the spacer instead. onSnapshotUpdate skips the five-level panel for type 4 for the
        // same reason.
        if (activity.trendType == 4) {
            detailLayout.setVisibility(View.GONE);
        } else {
            rightSpaceView.setVisibility(View.GONE);
        }
    }

    protected void refreshChart(int chartIdx) {
        // Slot 0 drives the intraday views from initViews. Every other slot drives the K-line
        // views from initChartViews.
        if (chartIdx == 0) {
            // 分时图
            switch (chartStates[chartIdx]) {
                // Failed load: placeholder without a spinner and with reload text. No load starts
                // here; reloadMainChart must first reset the state to 0.
                case -1:
                    chartContainer.setVisibility(View.GONE);
                    loadChartContainer.setVisibility(View.VISIBLE);
                    chartProgress.setVisibility(View.GONE);
                    loadChartText.setText(R.string.stock_chart_reload);
                    break;
                // The state is set to 1 before loadChart is called, so a second refreshChart while
                // the request is pending only shows the spinner and does not start another load.
                case 0:
                    chartContainer.setVisibility(View.GONE);
                    loadChartContainer.setVisibility(View.VISIBLE);
                    chartProgress.setVisibility(View.VISIBLE);
                    loadChartText.setText(R.string.stock_chart_load);
                    chartStates[chartIdx] = 1;
                    chartData.loadChart(chartIdx);
                    break;
                case 1:
                    chartContainer.setVisibility(View.GONE);
                    loadChartContainer.setVisibility(View.VISIBLE);
                    chartProgress.setVisibility(View.VISIBLE);
                    loadChartText.setText(R.string.stock_chart_load);
                    break;
                // Loaded: swap the placeholder for the chart container and rebuild the intraday
                // chart from chartData.
                case 2:
                    chartContainer.setVisibility(View.VISIBLE);
                    loadChartContainer.setVisibility(View.GONE);
                    showPriceChart();
                    break;
                default:
                    break;
            }
        } else {
            // K线/五日图
            switch (chartStates[chartIdx]) {
                case -1:
                    chartLayout.setVisibility(View.GONE);
                    loadingChartLayout.setVisibility(View.VISIBLE);
                    loadingChartProgress.setVisibility(View.GONE);
                    loadingChartText.setText(R.string.stock_chart_reload);
                    break;
                case 0:
                    chartLayout.setVisibility(View.GONE);
                    loadingChartLayout.setVisibility(View.VISIBLE);
                    loadingChartProgress.setVisibility(View.VISIBLE);
                    loadingChartText.setText(R.string.stock_chart_load);
                    chartStates[chartIdx] = 1;
                    chartData.loadChart(chartIdx);
                    break;
                case 1:
                    chartLayout.setVisibility(View.GONE);
                    loadingChartLayout.setVisibility(View.VISIBLE);
                    loadingChartProgress.setVisibility(View.VISIBLE);
                    loadingChartText.setText(R.string.stock_chart_load);
                    break;
                // The three frames are emptied first because the show methods only add views.
                // Without this, every refresh would stack another chart over the old ones.
                case 2:
                    chartLayout.setVisibility(View.VISIBLE);
                    loadingChartLayout.setVisibility(View.GONE);
                    combinedChartFrame.removeAllViews();
                    volumeChartFrame.removeAllViews();
                    indicatorChartFrame.removeAllViews();
                    // Five-day (-5) uses two line charts and hides the third panel. Any other
                    // period draws candles with candle index chartIdx - 2, so slot 5 maps to index
                    // 3 and slot 13 to index 11, matching getSubChartIndex.
                    if (selectedPeriod != -5) {
                        indicatorChartFrame.setVisibility(View.VISIBLE);
                        chartThreeText.setVisibility(View.VISIBLE);
                        chartTwoText.setVisibility(View.GONE);
                        tradeThreeText.setVisibility(View.GONE);
                        tradeTwoText.setVisibility(View.VISIBLE);
                        maLegendView.setVisibility(View.VISIBLE);
                        showCandleChart(chartIdx - 2);
                    } else {
                        indicatorChartFrame.setVisibility(View.GONE);
                        chartThreeText.setVisibility(View.GONE);
                        chartTwoText.setVisibility(View.GONE);
                        tradeThreeText.setVisibility(View.GONE);
                        tradeTwoText.setVisibility(View.VISIBLE);
                        maLegendView.setVisibility(View.INVISIBLE);
                        showFiveDayChart();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*** Refresh right-side data for trade distribution (成交分布) mode. */
    final void showTradeDistribution() {
        // The lower frame is emptied and a fresh distribution layout is inflated into it each
        // time, so the views fetched below always belong to this new copy.
        chartFrameBar.removeAllViews();
        volumeTimeText.setText("成交分布");
        View distributionView = View.inflate(activity, R.layout.stock_fundflowline, null);
        chartFrameBar.addView(distributionView);

        // Sizes come from the frame's current measured size, so the result is only meaningful
        // after layout has run. The 5px are taken off the width before dividing.
        int totalWidth = chartFrameBar.getWidth() - 5;
        int totalHeight = chartFrameBar.getHeight();

        // Each bar gets 1/12 of the width
        int barWidth = totalWidth / 12;

        // Parse the 8 value TextViews
        xlInText = (TextView) distributionView.findViewById(R.id.text_xlIn);
        xlOutText = (TextView) distributionView.findViewById(R.id.text_xlOut);
        lInText = (TextView) distributionView.findViewById(R.id.text_lIn);
        lOutText = (TextView) distributionView.findViewById(R.id.text_lOut);
        mInText = (TextView) distributionView.findViewById(R.id.text_mIn);
        mOutText = (TextView) distributionView.findViewById(R.id.text_mOut);
        sInText = (TextView) distributionView.findViewById(R.id.text_sIn);
        sOutText = (TextView) distributionView.findViewById(R.id.text_sOut);

        // Parse the 8 bar containers
        sOutBar = (LinearLayout) distributionView.findViewById(R.id.ll_sOut);
        sInBar = (LinearLayout) distributionView.findViewById(R.id.ll_sIn);
        mOutBar = (LinearLayout) distributionView.findViewById(R.id.ll_mOut);
        mInBar = (LinearLayout) distributionView.findViewById(R.id.ll_mIn);
        lOutBar = (LinearLayout) distributionView.findViewById(R.id.ll_lOut);
        lInBar = (LinearLayout) distributionView.findViewById(R.id.ll_lIn);
        xlOutBar = (LinearLayout) distributionView.findViewById(R.id.ll_xlOut);
        xlInBar = (LinearLayout) distributionView.findViewById(R.id.ll_xlIn);

        // Parse root container and the 4 spacer layouts
        flowContainer = (LinearLayout) distributionView.findViewById(R.id.ll_flowlinefather);
        flowRowOne = (LinearLayout) distributionView.findViewById(R.id.ll1);
        flowRowTwo = (LinearLayout) distributionView.findViewById(R.id.ll2);
        flowRowThree = (LinearLayout) distributionView.findViewById(R.id.ll3);
        flowRowFour = (LinearLayout) distributionView.findViewById(R.id.ll4);

        // Spacers: zero height, a quarter of a bar wide
        setLayoutSize(flowRowOne, 0, barWidth / 4, 0);
        setLayoutSize(flowRowTwo, 0, barWidth / 4, 0);
        setLayoutSize(flowRowThree, 0, barWidth / 4, 0);
        setLayoutSize(flowRowFour, 0, barWidth / 4, 0);

        // After addView the inflated root carries FrameLayout params. That params object is
        // resized to the frame and then set on flowContainer.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) distributionView.getLayoutParams();
        containerParams.height = totalHeight;
        containerParams.width = totalWidth;
        flowContainer.setLayoutParams(containerParams);

        // Fill values and bar heights
        if (chartData.fundFlowInfo != null) {
            xlInText.setText(chartData.fundFlowInfo.getXlin());
            xlOutText.setText(chartData.fundFlowInfo.getXlout());
            lInText.setText(chartData.fundFlowInfo.getLin());
            lOutText.setText(chartData.fundFlowInfo.getLout());
            mInText.setText(chartData.fundFlowInfo.getMin());
            mOutText.setText(chartData.fundFlowInfo.getMout());
            sInText.setText(chartData.fundFlowInfo.getSin());
            sOutText.setText(chartData.fundFlowInfo.getSout());

            // Bar height proportional to its value (scaled by 1.3)
            setLayoutSize(sOutBar, parseBarHeight(chartData.fundFlowInfo.getSout()), barWidth, barWidth / 4);
            setLayoutSize(sInBar, parseBarHeight(chartData.fundFlowInfo.getSin()), barWidth, 0);
            setLayoutSize(mOutBar, parseBarHeight(chartData.fundFlowInfo.getMout()), barWidth, barWidth / 4);
            setLayoutSize(mInBar, parseBarHeight(chartData.fundFlowInfo.getMin()), barWidth, 0);
            setLayoutSize(lOutBar, parseBarHeight(chartData.fundFlowInfo.getLout()), barWidth, barWidth / 4);
            setLayoutSize(lInBar, parseBarHeight(chartData.fundFlowInfo.getLin()), barWidth, 0);
            setLayoutSize(xlOutBar, parseBarHeight(chartData.fundFlowInfo.getXlout()), barWidth, barWidth / 4);
            setLayoutSize(xlInBar, parseBarHeight(chartData.fundFlowInfo.getXlin()), barWidth, 0);
        }
    }

    /**
     * Overwrites height and width on the view's existing LinearLayout params. The cast requires
     * the view to sit inside a LinearLayout.
     */
    private void setLayoutSize(View view, int height, int width, int unused) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Drops the last character, parses the rest as an integer, scales it by 1.3 and truncates. For
     * example "40%" gives 40 * 1.3 = 52. A null string gives 0.
     */
    private int parseBarHeight(String valueStr) {
        return valueStr != null
                ? (int) (Integer.valueOf(valueStr.substring(0, valueStr.length() - 1)) * 1.3)
                : 0;
    }

    /*** Show net capital flow (资金流入) chart. */
    final void showNetCapitalFlow() {
        // Replaces whatever lower intraday panel is showing with the net capital flow line chart.
        chartFrameBar.removeAllViews();

        // The figure shown is the fundFlowLines value at position fundFlowCount - 1.
        float netFlow = chartData.fundFlowLines.a(0).d(chartData.fundFlowCount - 1);
        if (netFlow < 0.0F) {
            // The magnitude is divided by 10000 before formatting, and the sign is written as
            // literal text. For example -253000 becomes "-" followed by the formatted 25.3.
            String flowText = "主力净流入：-" + PriceFormatter.formatFlowAmount(Math.abs(netFlow / 10000.0F)) + "万";
            // Colours from just after the full-width colon up to but not including "万", so both
            // the sign and the number get the colour.
            int greenStart = flowText.indexOf("：") + 1;
            int greenEnd = flowText.length() - 1;
            SpannableStringBuilder spannable = new SpannableStringBuilder(flowText);
            spannable.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.stock_v3_color_green)),
                    greenStart, greenEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            volumeTimeText.setText(spannable);
        } else {
            // A zero flow takes this branch, so it is shown with a "+" and coloured red.
            String flowText = "主力净流入：+" + PriceFormatter.formatFlowAmount(Math.abs(netFlow / 10000.0F)) + "万";
            int redStart = flowText.indexOf("：") + 1;
            int redEnd = flowText.length() - 1;
            SpannableStringBuilder spannable = new SpannableStringBuilder(flowText);
            spannable.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.stock_v3_color_red)),
                    redStart, redEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            volumeTimeText.setText(spannable);
        }

        // A new chart is inflated on every call and linked to trendChart, so showPriceChart must
        // already have created trendChart.
        capitalFlowChart = (LineChart) View.inflate(activity, R.layout.chart_line, null);
        chartFrameBar.addView(capitalFlowChart);
        trendChart.setRelativeChat(capitalFlowChart);

        // Sub-chart: hide axes and labels
        XAxis xAxis = capitalFlowChart.getXAxis();
        xAxis.a(false);
        xAxis.b(false);
        xAxis.c(false);

        YAxis yAxisLeft = capitalFlowChart.getAxisLeft();
        // The y-range is made symmetric around zero so the zero line sits in the middle. Example:
        // max 3,000,000 and min -5,000,000 give an axis of -5,000,000 to 5,000,000.
        float fundFlowExtreme = Math.max(
                Math.abs(chartData.maxFlowAmount),
                Math.abs(chartData.minFlowAmount));
        yAxisLeft.c(0.0F - fundFlowExtreme);
        yAxisLeft.d(fundFlowExtreme);
        yAxisLeft.a(false);
        yAxisLeft.c(false);
        // The zero line drawn in the divider colour separates inflow from outflow.
        yAxisLeft.a(ChartUtils.createColoredLimitLine(0.0F, resources.getColor(R.color.stock_v3_color_divider)));

        capitalFlowChart.getAxisRight().e(false);
        capitalFlowChart.setData(chartData.fundFlowLines);
        capitalFlowChart.setDragEnabled(false);
        capitalFlowChart.setScaleEnabled(false);
        capitalFlowChart.setTouchEnabled(false);
        capitalFlowChart.setVerticalHighlight(true);
        ChartUtils.styleChart(capitalFlowChart, activity);
        // A minimum visible range of 240 matches the 0 to 240 x positions that label the intraday
        // trading session.
        capitalFlowChart.setVisibleXRangeMinimum(240.0F);
    }

    /*** Show main price-line chart (分时). */
    private void showPriceChart() {
        // Rebuilds the intraday price chart from scratch and, for the volume subtab, its lower
        // panel too.
        chartFrameLine.removeAllViews();

        // With no timeline points yet and a known previous close, showPreClose is fed the close
        // before the chart is built.
        if (chartData.timelineTimes.size() == 0 && prevClosePrice > 0.0) {
            chartData.showPreClose((float) prevClosePrice);
        }

        // A new chart object is inflated on every call. Other code that keeps trendChart, such as
        // setRelativeChat links, must be redone after this.
        trendChart = (LineChart) View.inflate(activity, R.layout.chart_line, null);
        chartFrameLine.addView(trendChart);
        trendChart.setInterceptListener(interceptListener);

        // X-axis
        XAxis xAxis = trendChart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);
        xAxis.b(resources.getColor(R.color.stock_v3_font_hint));
        xAxis.a(false);
        xAxis.b(false);
        xAxis.f(true);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.e(CommonUtil.dip2px(activity, 30.0F));
        xAxis.d(CommonUtil.dip2px(activity, 25.0F));

        // The three session labels are placed only when timeline data exists, at x 0, 120 and 240.
        if (chartData.timelineTimes.size() > 0) {
            List<Float> xValues = new ArrayList<Float>();
            xValues.add(Float.valueOf(0.0f));
            xValues.add(Float.valueOf(120.0f));
            xValues.add(Float.valueOf(240.0f));
            List<String> xLabels = new ArrayList<String>();
            xLabels.add("09:30");
            xLabels.add("11:30/13:00");
            xLabels.add("15:00");
            xAxis.a(xValues, xLabels);
        }

        // The limit line at x 120 marks the 11:30/13:00 break between the morning and afternoon
        // labels.
        xAxis.a(ChartUtils.createLimitLine(120.0F, activity));
        xAxis.d(true);

        // Y-axis left (price)
        YAxis yAxisLeft = trendChart.getAxisLeft();
        yAxisLeft.b((float) ChartUtils.LIMIT_TEN);
        yAxisLeft.b(resources.getColor(R.color.stock_v3_font_hint));
        yAxisLeft.g(false);

        // The left axis is centred on preClose using the largest deviation of either extreme.
        // Example: preClose 10, max 10.6, min 9.7 give range 0.6, so the axis runs 9.4 to 10.6 and
        // the right axis shows ±6%.
        float priceRange;
        if (showCostLines) {
            priceRange = Math.max(
                    Math.abs(chartData.preClose - chartData.maxIndexValue),
                    Math.abs(chartData.preClose - chartData.minIndexValue));
        } else {
            priceRange = Math.max(
                    Math.abs(chartData.preClose - chartData.maxPrice),
                    Math.abs(chartData.preClose - chartData.minPrice));
        }
        // A zero range, such as a flat day or empty extremes, falls back to a tenth of preClose.
        // For preClose 10 that gives 9 to 11, shown as ±10%.
        if (priceRange <= 0.0F) {
            priceRange = chartData.preClose / 10.0F;
        }

        yAxisLeft.c(chartData.preClose - priceRange);
        yAxisLeft.d(chartData.preClose + priceRange);
        yAxisLeft.a(2, true);
        yAxisLeft.a(true);
        yAxisLeft.a(axisOffsetX, axisOffsetY, 0.0F);
        yAxisLeft.a(resources.getColor(R.color.stock_v3_color_divider));
        yAxisLeft.a(0.5F);
        yAxisLeft.f(false);
        // Special markets (trendType 5 or 6) format with mode 3; every other market uses mode 0.
        yAxisLeft.a(new PriceFormatter(isSpecialMarket() ? 3 : 0));

        // Previous-close limit line with its value label
        LimitLine prevCloseLabel = ChartUtils.createColoredRangeLimitLine(
                chartData.preClose, resources.getColor(R.color.stock_v3_font_white), axisOffsetX, axisOffsetY);
        prevCloseLabel.b((float) ChartUtils.LIMIT_TEN);
        prevCloseLabel.b(resources.getColor(R.color.stock_v3_font_white));
        prevCloseLabel.a(isSpecialMarket()
                ? PriceFormatter.formatSpecialPrice(chartData.preClose)
                : PriceFormatter.formatPrice(chartData.preClose));
        prevCloseLabel.a(LimitLine.LimitLabelPosition.LEFT_TOP);
        yAxisLeft.a(prevCloseLabel);

        yAxisLeft.d(true);
        yAxisLeft.a(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // Y-axis right (percentage)
        YAxis yAxisRight = trendChart.getAxisRight();
        yAxisRight.b((float) ChartUtils.LIMIT_TEN);
        yAxisRight.b(resources.getColor(R.color.stock_v3_font_hint));
        yAxisRight.g(false);

        // The percentage axis mirrors the price range relative to preClose. A zero preClose gives
        // a zero range instead of dividing by zero.
        float pctRange = (chartData.preClose == 0.0F) ? 0.0F : (priceRange / chartData.preClose) * 100.0F;
        yAxisRight.c(-pctRange);
        yAxisRight.d(pctRange);
        yAxisRight.a(2, true);
        yAxisRight.a(new PriceFormatter(1));
        yAxisRight.f(false);
        yAxisRight.a(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisRight.a(false);

        // Index dataset: add/remove index line
        if (showCostLines) {
            if (chartData.timelinePriceLines.f() <= 2 && chartData.indexLine != null
                    && chartData.indexLine.j() > 0) {
                chartData.timelinePriceLines.m().add(chartData.indexLine);
            }
        } else if (chartData.timelinePriceLines.f() > 2) {
            chartData.timelinePriceLines.m().remove(2);
        }

        trendChart.setData(chartData.timelinePriceLines);
        trendChart.setDragEnabled(false);
        trendChart.setScaleEnabled(false);
        trendChart.setVerticalHighlight(true);
        ChartUtils.styleChart(trendChart, activity);
        trendChart.setVisibleXRangeMinimum(240.0F);
        // Value selection on the intraday chart is handled by StockFundFlowSelectListener with
        // this controller.
        trendChart.setOnChartValueSelectedListener(new StockFundFlowSelectListener(this));

        // Only the volume subtab is rebuilt here. The net-flow and distribution panels are rebuilt
        // through refreshTab 19 and 18.
        if (minuteSubTab == 0) {
            showVolumeChart();
        }
    }

    /**
     * Builds the intraday volume panel in the lower frame. It needs trendChart to exist, because
     * the new chart is linked to it.
     */
    final void showVolumeChart() {
        chartFrameBar.removeAllViews();

        capitalFlowChart = (LineChart) View.inflate(activity, R.layout.chart_line, null);
        chartFrameBar.addView(capitalFlowChart);
        trendChart.setRelativeChat(capitalFlowChart);
        capitalFlowChart.setChartType(1);
        // The header shows the formatted maximum volume, which gives the bar heights their scale.
        volumeTimeText.setText(StockLineActivity.formatVolume(chartData.maxVolume));

        XAxis xAxis = capitalFlowChart.getXAxis();
        xAxis.a(false);
        xAxis.b(false);
        xAxis.c(false);
        capitalFlowChart.getAxisLeft().e(false);
        capitalFlowChart.getAxisRight().e(false);
        capitalFlowChart.setData(chartData.timelineVolumeBars);
        capitalFlowChart.setVerticalHighlight(true);
        capitalFlowChart.setDragEnabled(false);
        capitalFlowChart.setScaleEnabled(false);
        capitalFlowChart.setTouchEnabled(false);
        ChartUtils.styleChart(capitalFlowChart, activity);
        capitalFlowChart.setVisibleXRangeMinimum(240.0F);
    }

    /*** Build and show the three-frame K-line combined chart. */
    private void showCandleChart(int subChartIdx) {
        mainCandleChart = (CombinedChart) View.inflate(activity, R.layout.chart_combine, null);
        combinedChartFrame.addView(mainCandleChart);
        mainCandleChart.setInterceptListener(interceptListener);
        // Candles are drawn first and lines second, so the moving-average lines appear over the
        // candles.
        mainCandleChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE});

        // The label list gets one entry per date in klineDates for this period.
        int labelCount = chartData.klineDates[subChartIdx].size();
        CombinedData combinedData = new CombinedData(ChartUtils.buildLabels(labelCount));

        combinedData.a(chartData.maLines[subChartIdx]);
        combinedData.a(chartData.candleData[subChartIdx]);
        mainCandleChart.setData(combinedData);

        // For each lower panel, the volume setting shows the trade text and any other setting
        // shows the chart text. refreshChart's earlier visibility choices are overridden here.
        if (chartType == 0) {
            tradeTwoText.setVisibility(View.VISIBLE);
            chartTwoText.setVisibility(View.GONE);
        } else {
            tradeTwoText.setVisibility(View.GONE);
            chartTwoText.setVisibility(View.VISIBLE);
        }

        if (chartStyle == 0) {
            tradeThreeText.setVisibility(View.VISIBLE);
            chartThreeText.setVisibility(View.GONE);
        } else {
            tradeThreeText.setVisibility(View.GONE);
            chartThreeText.setVisibility(View.VISIBLE);
        }

        // Order matters: setupVolumePanel links volumeChart to the indicatorChart from the
        // previous build, and setupIndicatorPanel then relinks it to the newly inflated one.
        setupVolumePanel(subChartIdx);
        setupIndicatorPanel(subChartIdx);

        XAxis xAxis = mainCandleChart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);
        xAxis.b(resources.getColor(R.color.stock_v3_font_hint));
        xAxis.a(true);
        xAxis.a(resources.getColor(R.color.stock_v3_color_divider));
        xAxis.a(0.5F);
        xAxis.b(false);
        xAxis.c(true);
        xAxis.g(true);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(true);
        xAxis.e(CommonUtil.dip2px(activity, 30.0F));
        xAxis.d(CommonUtil.dip2px(activity, 15.0F));

        YAxis yAxisLeft = mainCandleChart.getAxisLeft();
        yAxisLeft.b((float) ChartUtils.LIMIT_TEN);
        yAxisLeft.g(false);
        yAxisLeft.b(resources.getColor(R.color.stock_v3_font_hint));
        yAxisLeft.a(3, true);
        yAxisLeft.h(true);
        yAxisLeft.a(true);
        yAxisLeft.a(resources.getColor(R.color.stock_v3_color_divider));
        yAxisLeft.a(0.5F);
        yAxisLeft.f(false);
        yAxisLeft.a(new PriceFormatter(isSpecialMarket() ? 3 : 0));
        yAxisLeft.a(YAxis.YAxisLabelPosition.INSIDE_CHART);

        mainCandleChart.getAxisRight().e(false);
        mainCandleChart.setScaleYEnabled(false);
        mainCandleChart.setScaleXEnabled(false);
        mainCandleChart.setAutoScaleMinMaxEnabled(true);
        mainCandleChart.setDoubleTapToZoomEnabled(false);
        mainCandleChart.setDragEnabled(false);
        ChartUtils.styleChart(mainCandleChart, activity);

        // Every callback below receives subChartIdx, so it reads the same period's arrays as the
        // charts it serves.
        mainCandleChart.setLastCandlePos(new StockChartHighlightListener(this, subChartIdx));
        mainCandleChart.a(new StockChartScaleRunnable(this, subChartIdx));
        mainCandleChart.setOnChartGestureListener(new StockChartTouchListener(this, subChartIdx));
        mainCandleChart.setOnChartValueSelectedListener(new StockChartSelectListener(this, subChartIdx));
    }

    /**
     * Pans all three K-line charts together for a zoom level and refreshes the x-edge labels and
     * visible maximum volume. It does nothing when the period has no dates.
     */
    final void updateChartView(float scale, int subChartIdx) {
        int dataCount = chartData.klineDates[subChartIdx].size();
        if (dataCount > 0) {
            float width = chartWidth;
            float cumulativeWidth = width * scale;
            float xRange = width - CommonUtil.dip2px(activity, 15.0F);
            float maxVolume;
            // If the zoomed width fits inside the usable width, everything is visible from index 0
            // and no right label is needed.
            if (cumulativeWidth < xRange) {
                mainCandleChart.setViewX(0.0F);
                volumeChart.setViewX(0.0F);
                indicatorChart.setViewX(0.0F);
                mainCandleChart.getXAxis().b(ChartUtils.formatItem(chartData, subChartIdx, 0));
                mainCandleChart.getXAxis().c("");
                maxVolume = maxValueInRange(subChartIdx, 0);
            } else {
                // The view keeps the newest candle at the right edge. Example: chartWidth 1050,
                // scale 2, 15dp = 45px, 200 points gives 200 - 1005 * 200 / 2100 ≈ 104.3 as the
                // first visible index.
                float visibleStart = dataCount - xRange * dataCount / cumulativeWidth;
                mainCandleChart.setViewX(visibleStart);
                volumeChart.setViewX(visibleStart);
                indicatorChart.setViewX(visibleStart);
                mainCandleChart.getXAxis().b(ChartUtils.formatItem(chartData, subChartIdx, Math.round(visibleStart)));
                mainCandleChart.getXAxis().c(
                        ChartUtils.formatItem(chartData, subChartIdx, chartData.klineDates[subChartIdx].size() - 1));
                maxVolume = maxValueInRange(subChartIdx, (int) visibleStart);
            }
            // The maximum volume in the visible range feeds both trade texts, so either lower
            // panel shows it.
            tradeTwoText.setText(StockLineActivity.formatVolume(maxVolume));
            tradeThreeText.setText(tradeTwoText.getText());
        }
    }

    /**
     * Scans the period's volume bars from fromIdx to the end and returns the largest. The result
     * is 0 when the range is empty or every value is at most 0.
     */
    private float maxValueInRange(int subChartIdx, int fromIdx) {
        BarDataSet volumeSeries = chartData.volumeBars[subChartIdx].a(0);
        float maxVal = 0.0F;
        for (int i = fromIdx; i < volumeSeries.j(); i++) {
            float val = volumeSeries.d(i);
            if (val > maxVal) {
                maxVal = val;
            }
        }
        return maxVal;
    }

    /**
     * Configures a non-interactive lower panel showing this period's volume bars. It must run
     * after mainCandleChart.setData, because it builds its data from the main chart's data.
     */
    private void setupOverlayChart(CombinedChart chart, int subChartIdx) {
        XAxis xAxis = chart.getXAxis();
        xAxis.a(false);
        xAxis.b(false);
        xAxis.c(false);
        chart.getAxisLeft().e(false);
        chart.getAxisRight().e(false);
        ChartUtils.styleChart(chart, activity);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setVerticalHighlight(true);

        CombinedData combinedData = new CombinedData(((CombinedData) mainCandleChart.getData()).l());
        combinedData.a(chartData.volumeBars[subChartIdx]);
        chart.setData(combinedData);
    }

    /**
     * Same passive setup as the volume panel, but the left axis stays enabled. The KDJ lines are
     * combined with this period's placeholder bars.
     */
    private void setupKdjChart(CombinedChart chart, int subChartIdx) {
        XAxis xAxis = chart.getXAxis();
        xAxis.a(false);
        xAxis.b(false);
        xAxis.c(false);
        chart.getAxisLeft().e(true);
        chart.getAxisLeft().i(true);
        chart.getAxisLeft().c(false);
        chart.getAxisLeft().a(resources.getColor(R.color.stock_v3_color_divider));
        chart.getAxisLeft().a(0.5F);
        chart.getAxisRight().e(false);
        ChartUtils.styleChart(chart, activity);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setVerticalHighlight(true);

        CombinedData kdjData = new CombinedData(((CombinedData) mainCandleChart.getData()).l());
        kdjData.a(chartData.kdjLines[subChartIdx]);
        kdjData.a(chartData.placeholderBars[subChartIdx]);
        chart.setData(kdjData);
    }

    /**
     * Bars are drawn before lines so the MACD lines sit on top of the histogram. The data again
     * derives from the main chart's data, which must already be set.
     */
    private void setupMacdChart(CombinedChart chart, int subChartIdx) {
        XAxis xAxis = chart.getXAxis();
        xAxis.a(false);
        xAxis.b(false);
        xAxis.c(false);
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
        chart.getAxisLeft().e(true);
        chart.getAxisLeft().i(true);
        chart.getAxisLeft().c(false);
        chart.getAxisLeft().a(resources.getColor(R.color.stock_v3_color_divider));
        chart.getAxisLeft().a(0.5F);
        chart.getAxisRight().e(false);
        ChartUtils.styleChart(chart, activity);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setVerticalHighlight(true);

        CombinedData macdData = new CombinedData(((CombinedData) mainCandleChart.getData()).l());
        macdData.a(chartData.macdBars[subChartIdx]);
        macdData.a(chartData.macdLines[subChartIdx]);
        chart.setData(macdData);
    }

    /**
     * Builds the second K-line panel according to chartType. A type other than 0 to 2 leaves the
     * panel without data.
     */
    final void setupVolumePanel(int subChartIdx) {
        volumeChart = (CombinedChart) View.inflate(activity, R.layout.chart_combine, null);
        volumeChartFrame.removeAllViews();
        volumeChartFrame.addView(volumeChart);
        mainCandleChart.setRelativeChat(volumeChart);
        volumeChart.setRelativeChat(indicatorChart);
        volumeChart.setEventPasser(true);
        chartTwoText.setTextColor(resources.getColor(R.color.stock_v3_font_hint));

        if (chartType == 0) {
            setupOverlayChart(volumeChart, subChartIdx);
        } else if (chartType == 1) {
            // Passing -1 makes the value text show the latest point, before any value is touched.
            showMacdValues(subChartIdx, chartTwoText, -1);
            setupMacdChart(volumeChart, subChartIdx);
        } else if (chartType == 2) {
            showKdjValues(subChartIdx, chartTwoText, -1);
            setupKdjChart(volumeChart, subChartIdx);
        }
    }

    /**
     * Builds the third panel by chartStyle. The links are set again here so volumeChart points at
     * this newly inflated indicatorChart.
     */
    final void setupIndicatorPanel(int subChartIdx) {
        indicatorChart = (CombinedChart) View.inflate(activity, R.layout.chart_combine, null);
        indicatorChartFrame.removeAllViews();
        indicatorChartFrame.addView(indicatorChart);
        mainCandleChart.setRelativeChat(volumeChart);
        volumeChart.setRelativeChat(indicatorChart);
        chartThreeText.setTextColor(resources.getColor(R.color.stock_v3_font_hint));

        if (chartStyle == 0) {
            setupOverlayChart(indicatorChart, subChartIdx);
        } else if (chartStyle == 1) {
            showMacdValues(subChartIdx, chartThreeText, -1);
            setupMacdChart(indicatorChart, subChartIdx);
        } else if (chartStyle == 2) {
            showKdjValues(subChartIdx, chartThreeText, -1);
            setupKdjChart(indicatorChart, subChartIdx);
        }
    }

    /**
     * Writes a coloured KDJ readout into target for one point. selectedIdx -1 means the last
     * point. If any of the three line sets is null, target is left unchanged.
     */
    final void showKdjValues(int subChartIdx, TextView target, int selectedIdx) {
        LineDataSet kLine = chartData.kdjLines[subChartIdx].a(0);
        LineDataSet dLine = chartData.kdjLines[subChartIdx].a(1);
        LineDataSet jLine = chartData.kdjLines[subChartIdx].a(2);
        if (kLine == null || dLine == null || jLine == null) return;

        int idx;
        if (selectedIdx == -1) {
            idx = kLine.j() - 1;
        } else {
            idx = selectedIdx;
        }
        float kVal = kLine.d(idx);
        float dVal = dLine.d(idx);
        float jVal = jLine.d(idx);
        // Example text: "KDJ(9,3,3)  K：50.0  D：45.0  J：60.0". The spans are located by searching
        // for the label strings, so they follow the actual value lengths.
        String text = "KDJ(9,3,3)  K：" + kVal + "  D：" + dVal + "  J：" + jVal;
        int kLabelIdx = text.indexOf("K：");
        int dLabelIdx = text.indexOf("D：");
        int dValIdx = text.indexOf("D：");
        int jLabelIdx = text.indexOf("J：");
        int jValIdx = text.indexOf("J：");
        int totalLen = text.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.stock_v3_ma_gray)),
                kLabelIdx, dLabelIdx, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.stock_v3_ma_blue)),
                dValIdx, jLabelIdx, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.stock_v3_ma_pink)),
                jValIdx, totalLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        target.setText(ssb);
    }

    /**
     * Same pattern as showKdjValues for MACD. The M value comes from the histogram set, and -1
     * selects the last point of the DIFF line.
     */
    final void showMacdValues(int subChartIdx, TextView target, int selectedIdx) {
        LineDataSet diffLine = chartData.macdLines[subChartIdx].a(0);
        LineDataSet deaLine = chartData.macdLines[subChartIdx].a(1);
        BarDataSet macdHist = chartData.macdBars[subChartIdx].a(0);
        if (diffLine == null || deaLine == null || macdHist == null) return;

        int idx;
        if (selectedIdx == -1) {
            idx = diffLine.j() - 1;
        } else {
            idx = selectedIdx;
        }
        float diffVal = diffLine.d(idx);
        float deaVal = deaLine.d(idx);
        float macdVal = macdHist.d(idx);
        // The text before "DIFF：", including the M value, keeps the target's own colour. DIFF up
        // to DEA is gray, and DEA to the end is blue.
        String text = "MACD(12,26,9)  M：" + macdVal + "  DIFF：" + diffVal + "  DEA：" + deaVal;
        int diffLabelIdx = text.indexOf("DIFF：");
        int deaLabelIdx = text.indexOf("DEA：");
        int deaValIdx = text.indexOf("DEA：");
        int totalLen = text.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.stock_v3_ma_gray)),
                diffLabelIdx, deaLabelIdx, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.stock_v3_ma_blue)),
                deaValIdx, totalLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        target.setText(ssb);
    }

    /**
     * Fills the four MA readouts for one data index. Readouts beyond the number of MA sets, and
     * NaN values such as the warm-up points of a long average, show "--".
     */
    final void showMaValues(int subChartIdx, int dataIndex) {
        int maCount = chartData.maLines[subChartIdx].f();
        for (int i = 0; i < 4; i++) {
            if (i < maCount) {
                float val = chartData.maLines[subChartIdx].a(i).d(dataIndex);
                maValueTexts[i].setText(
                        Float.isNaN(val) ? "--"
                                : (isSpecialMarket() ? PriceFormatter.formatSpecialPrice(val) : PriceFormatter.formatPrice(val)));
            } else {
                maValueTexts[i].setText("--");
            }
        }
    }

    /**
     * Zoom limits are kept at 0.5 to 4 times the given scale on all three charts. Example: scale 2
     * allows 1 to 8.
     */
    final void setViewPortScale(float scale) {
        minScaleX = 0.5F * scale;
        maxScaleX = 4.0F * scale;
        mainCandleChart.getViewPortHandler().b(minScaleX, maxScaleX);
        volumeChart.getViewPortHandler().b(minScaleX, maxScaleX);
        indicatorChart.getViewPortHandler().b(minScaleX, maxScaleX);
    }

    /*** Returns true when the current trend type requires special price formatting. */
    final boolean isSpecialMarket() {
        return activity.trendType == 5 || activity.trendType == 6;
    }

    /**
     * Highlights the new tab, dims the previously stored one, then shows the matching content:
     * five levels for 0, the ticks view for 1.
     */
    final void selectDetailTab(int newTab) {
        detailTabTexts[newTab].setTextColor(resources.getColor(R.color.stock_v3_font_yellow));
        detailTabIndicators[newTab].setVisibility(View.VISIBLE);

        detailTabTexts[selectedDetailTab].setTextColor(resources.getColor(R.color.stock_v3_font_gray));
        detailTabIndicators[selectedDetailTab].setVisibility(View.INVISIBLE);

        selectedDetailTab = newTab;

        switch (newTab) {
            case 0: // 五档
                fiveLevelLayout.setVisibility(View.VISIBLE);
                detailTabContent.setVisibility(View.GONE);
                break;
            case 1: // 明细
                fiveLevelLayout.setVisibility(View.GONE);
                detailTabContent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only after a failure or a finished load, so a pending load is never restarted. It also
     * resets the lower panel to volume before reloading.
     */
    public void reloadMainChart() {
        if (chartStates[0] == -1 || chartStates[0] == 2) {
            minuteSubTab = 0;
            chartStates[0] = 0;
            refreshChart(0);
        }
    }

    /**
     * Five-day uses slot 1. Other periods use getSubChartIndex() + 2, so day (-1) gives slot 5 and
     * minute period 0 gives slot 13. States 0 and 1 are left alone.
     */
    public void reloadSubChart() {
        if (selectedPeriod == -5 && (chartStates[1] == -1 || chartStates[1] == 2)) {
            chartStates[1] = 0;
            refreshChart(1);
        } else {
            int subIdx = getSubChartIndex() + 2;
            if (chartStates[subIdx] == -1 || chartStates[subIdx] == 2) {
                chartStates[subIdx] = 0;
                refreshChart(subIdx);
            }
        }
    }

    /*** Initialize all views for the K-line chart layout. */
    public void initChartViews(View frameLayout, StockTrendAnalysisFragment.TrendHeaderHolder callback) {
        // Binds the K-line area. It must run before refreshChart is called for any slot other than
        // 0, since those branches use these views.
        chartLayout = (LinearLayout) frameLayout.findViewById(R.id.lin_stock_chart);
        combinedChartFrame = (FrameLayout) frameLayout.findViewById(R.id.frame_chart_one);
        volumeChartFrame = (FrameLayout) frameLayout.findViewById(R.id.frame_chart_two);
        indicatorChartFrame = (FrameLayout) frameLayout.findViewById(R.id.frame_chart_three);

        // Taps on the second and third frames go to separate toggle listeners with this
        // controller.
        volumeChartFrame.setOnClickListener(new StockLeftToggleListener(this));
        indicatorChartFrame.setOnClickListener(new StockRightToggleListener(this));

        loadingChartLayout = (LinearLayout) frameLayout.findViewById(R.id.lin_stock_loadchart);
        loadingChartText = (TextView) frameLayout.findViewById(R.id.tv_stock_loadchart);
        loadingChartProgress = (ProgressBar) frameLayout.findViewById(R.id.pb_chart);

        tradeTwoText = (TextView) frameLayout.findViewById(R.id.tv_trade_two);
        tradeThreeText = (TextView) frameLayout.findViewById(R.id.tv_trade_three);
        chartTwoText = (TextView) frameLayout.findViewById(R.id.tv_chart_two);
        chartThreeText = (TextView) frameLayout.findViewById(R.id.tv_chart_three);
        highlightPanelTwo = frameLayout.findViewById(R.id.lin_chart_highlight);

        periodTabs[0] = (TextView) frameLayout.findViewById(R.id.tv_chart_day);
        periodTabs[1] = (TextView) frameLayout.findViewById(R.id.tv_chart_week);
        periodTabs[2] = (TextView) frameLayout.findViewById(R.id.tv_chart_month);
        periodTabs[3] = (TextView) frameLayout.findViewById(R.id.tv_chart_minitue);
        periodTabs[4] = (TextView) frameLayout.findViewById(R.id.tv_chart_five);

        minuteTabLayout = frameLayout.findViewById(R.id.rel_chart_minitue);
        minuteTabView = frameLayout.findViewById(R.id.chart_minitue_tab);

        minuteTabs[0] = (TextView) frameLayout.findViewById(R.id.tv_chart_1min);
        minuteTabs[1] = (TextView) frameLayout.findViewById(R.id.tv_chart_5min);
        minuteTabs[2] = (TextView) frameLayout.findViewById(R.id.tv_chart_15min);
        minuteTabs[3] = (TextView) frameLayout.findViewById(R.id.tv_chart_30min);
        minuteTabs[4] = (TextView) frameLayout.findViewById(R.id.tv_chart_60min);

        maLegendView = frameLayout.findViewById(R.id.lin_chart_ma);

        maValueTexts[0] = (TextView) frameLayout.findViewById(R.id.tv_chart_ma5);
        maValueTexts[1] = (TextView) frameLayout.findViewById(R.id.tv_chart_ma10);
        maValueTexts[2] = (TextView) frameLayout.findViewById(R.id.tv_chart_ma20);
        maValueTexts[3] = (TextView) frameLayout.findViewById(R.id.tv_chart_ma30);

        // Every minute tab and period tab carries its index as a tag. Period index 3 attaches its
        // tag and listener to minuteTabLayout, the container for the minute dropdown.
        for (int i = 0; i < 5; i++) {
            minuteTabs[i].setTag(Integer.valueOf(i));
            minuteTabs[i].setOnClickListener(new StockTabClickListener(this));

            View periodTab = (i == 3) ? minuteTabLayout : periodTabs[i];
            periodTab.setTag(Integer.valueOf(i));
            periodTab.setOnClickListener(new StockTabSwitchListener(this));
        }

        highlightPanelTwo = frameLayout.findViewById(R.id.lin_chart_highlight);
        chartDateTextTwo = (TextView) frameLayout.findViewById(R.id.tv_chart_date);
        chartPriceTextTwo = (TextView) frameLayout.findViewById(R.id.tv_chart_price);
        chartAvgTextTwo = (TextView) frameLayout.findViewById(R.id.tv_chart_avg);
        chartPopTextTwo = (TextView) frameLayout.findViewById(R.id.tv_chart_pop);
        chartVolumeTextTwo = (TextView) frameLayout.findViewById(R.id.tv_chart_volume);

        chartCallback = callback;
    }

    /**
     * Copies the main chart's horizontal scale onto a lower chart and applies the shared zoom
     * limits. The scroll runnable is posted only when the main chart's product of i() and scaleX
     * reaches the computed target.
     */
    final void syncChartViewport(CombinedChart volumeChart2, int idx) {
        volumeChart2.getViewPortHandler().i(15.0F);
        volumeChart2.getViewPortHandler().b(minScaleX, maxScaleX);
        volumeChart2.a(mainCandleChart.getScaleX(), 1.0F, 0.0F, 0.0F);

        float currentTransX = mainCandleChart.getViewPortHandler().i() * mainCandleChart.getScaleX();
        float targetTransX = mainCandleChart.getViewPortHandler().i() - CommonUtil.dip2px(activity, 15.0F);
        if (currentTransX >= targetTransX) {
            volumeChart2.a(new StockChartScrollRunnable(this, idx, volumeChart2, targetTransX, currentTransX));
        }
    }

    /**
     * Maps selectedPeriod to a candle index: -3→5, -2→4, -1→3, a minute period p→p+11 (for example
     * 2→13). Any other negative value, including -5, gives 0.
     */
    final int getSubChartIndex() {
        int subChartIdx;
        switch (selectedPeriod) {
            case -3:
                subChartIdx = 5;
                break;
            case -2:
                subChartIdx = 4;
                break;
            case -1:
                subChartIdx = 3;
                break;
            default:
                if (selectedPeriod >= 0) {
                    subChartIdx = selectedPeriod + 11;
                } else {
                    subChartIdx = 0;
                }
                break;
        }
        return subChartIdx;
    }

    /**
     * Maps selectedPeriod to a period index: -5→1, -1→2, -2→3, -3→4, a minute period p→p+5. Other
     * negative values give 0.
     */
    public int getPeriodIndex() {
        int subChartIdx;
        switch (selectedPeriod) {
            case -5:
                subChartIdx = 1;
                break;
            case -3:
                subChartIdx = 4;
                break;
            case -2:
                subChartIdx = 3;
                break;
            case -1:
                subChartIdx = 2;
                break;
            default:
                if (selectedPeriod >= 0) {
                    subChartIdx = selectedPeriod + 5;
                } else {
                    subChartIdx = 0;
                }
                break;
        }
        return subChartIdx;
    }

    /**
     * Hides the minute dropdown and switches the minute tab back to the down-arrow icon.
     */
    final void hideMinuteTabs() {
        minuteTabView.setVisibility(View.GONE);
        minuteTabShown = false;
        Drawable downArrow = getDrawableWithBounds(R.drawable.chart_tab_down);
        periodTabs[3].setCompoundDrawables(null, null, downArrow, null);
    }

    /**
     * setCompoundDrawables uses the bounds as given, so the drawable is sized to its intrinsic
     * minimum before being returned.
     */
    final Drawable getDrawableWithBounds(int drawableId) {
        Drawable drawable = resources.getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Maps a tab index to a chart slot: 0→5, 1→6, 2→7, 4→1 (five-day). Tab 3 and unknown values
     * give 0.
     */
    final int mapPeriodToType(int period) {
        int type;
        switch (period) {
            case 0:
                type = 5;
                break;
            case 1:
                type = 6;
                break;
            case 2:
                type = 7;
                break;
            case 4:
                type = 1;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Precondition: periodTabIndex must already be at least 1, because the previous tab is read at
     * periodTabIndex - 1. Example: tab 1 sets periodTabIndex 2 and selectedPeriod -2.
     */
    final void selectMinuteTab(int newTab) {
        periodTabs[newTab].setTextColor(resources.getColor(R.color.stock_v3_font_yellow));
        if (newTab == 3) {
            minuteTabLayout.setBackgroundColor(resources.getColor(R.color.stock_v3_bg_tabbar));
        } else {
            periodTabs[newTab].setBackgroundColor(resources.getColor(R.color.stock_v3_bg_tabbar));
        }

        periodTabs[periodTabIndex - 1].setTextColor(resources.getColor(R.color.stock_v3_font_gray));
        if (periodTabIndex == 4) {
            minuteTabLayout.setBackgroundDrawable(null);
        } else {
            periodTabs[periodTabIndex - 1].setBackgroundDrawable(null);
        }

        periodTabIndex = newTab + 1;
        // The minute tab (index 3) leaves selectedPeriod unchanged, so the minute period itself is
        // chosen elsewhere.
        if (periodTabIndex != 4) {
            selectedPeriod = -periodTabIndex;
        }
    }

    /*** Called on every real-time snapshot. Refreshes chart data and the five-level panel. */
    public void onSnapshotUpdate(StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
        // The whole snapshot is ignored while the activity reports a refresh pending.
        if (activity.isRefreshPending) return;

        // When a price first becomes known, an empty but loaded intraday or five-day chart is
        // seeded with the previous close and redrawn.
        prevClosePrice = CommonUtil.parseDouble(snapshot.mPreClosePrice);
        if (prevClosePrice > 0.0) {
            if (chartStates[0] == 2 && chartData.timelineTimes.size() == 0) {
                chartData.showPreClose((float) prevClosePrice);
                showPriceChart();
            }
            if (selectedPeriod == -5 && chartStates[1] == 2 && chartData.fiveDayTimes.size() == 0) {
                combinedChartFrame.removeAllViews();
                volumeChartFrame.removeAllViews();
                chartData.showFiveDayClose((float) prevClosePrice);
                showFiveDayChart();
            }
        }

        // The five-level panel is refreshed except for trendType 4, where initViews hid the detail
        // panel.
        if (activity.trendType != 4) {
            updateFiveLevels(snapshot);
        }

        // Each loaded chart gets the snapshot in chartData and is redrawn with postInvalidate,
        // which can be called from any thread.
        if (chartStates[0] == 2) {
            chartData.onSnapshot(0, snapshot);
            if (trendChart != null) trendChart.postInvalidate();
            if (capitalFlowChart != null) capitalFlowChart.postInvalidate();
        }

        if (selectedPeriod == -5 && chartStates[1] == 2) {
            chartData.onSnapshot(1, snapshot);
            if (fiveDayPriceChart != null) fiveDayPriceChart.postInvalidate();
            if (fiveDayVolumeChart != null) fiveDayVolumeChart.postInvalidate();
        }

        // The day candle chart (slot 5) only has its last price updated, not a full reload.
        if (selectedPeriod == -1 && chartStates[5] == 2) {
            chartData.updateLastPrice(snapshot.mLastPrice, 1);
            ChartUtils.refreshChart(mainCandleChart);
        }

        // For minute periods, a loaded slot selectedPeriod + 13 is reloaded on each snapshot with
        // a data-added callback. Negative periods stop here.
        if (selectedPeriod < 0 || chartStates[selectedPeriod + 13] != 2) return;
        chartData.loadKline(selectedPeriod + 13, new StockChartDataAddedListener(this));
    }

    /*** Build and show the five-day chart. */
    private void showFiveDayChart() {
        // Builds the five-day price and volume charts. The caller must have emptied the frames,
        // because the charts are only added.
        if (chartData.fiveDayTimes.size() == 0 && prevClosePrice > 0.0) {
            chartData.showFiveDayClose((float) prevClosePrice);
        }

        fiveDayPriceChart = (LineChart) View.inflate(activity, R.layout.chart_line, null);
        fiveDayVolumeChart = (LineChart) View.inflate(activity, R.layout.chart_line, null);
        combinedChartFrame.addView(fiveDayPriceChart);
        volumeChartFrame.addView(fiveDayVolumeChart);
        fiveDayPriceChart.setInterceptListener(interceptListener);
        fiveDayPriceChart.setRelativeChat(fiveDayVolumeChart);
        fiveDayVolumeChart.setChartType(1);

        // X-axis
        XAxis xAxis = fiveDayPriceChart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);
        xAxis.b(resources.getColor(R.color.stock_v3_font_hint));
        xAxis.a(false);
        xAxis.b(false);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.e(CommonUtil.dip2px(activity, 30.0F));
        xAxis.d(CommonUtil.dip2px(activity, 15.0F));

        int dayCount = chartData.fiveDayDates.size();

        List<Float> xCenters = new ArrayList<Float>();
        List<String> xLabels = new ArrayList<String>();
        for (int i = 0; i < dayCount; i++) {
            // Each day occupies 49 x units and its label is centred at i * 49 + 24. For example,
            // day 2 is labelled at 122.
            xCenters.add(Float.valueOf(i * 49.0F + 24.0F));
            xLabels.add(ChartUtils.formatDate(chartData.fiveDayDates.get(i)));
        }
        xAxis.a(xCenters, xLabels);

        // Four divider lines at 49, 98, 147 and 196 separate the five day columns.
        for (int i = 1; i < 5; i++) {
            xAxis.a(ChartUtils.createLimitLine(i * 49.0F, activity));
        }
        xAxis.d(true);

        // Y-axis left
        YAxis yAxisLeft = fiveDayPriceChart.getAxisLeft();
        yAxisLeft.b((float) ChartUtils.LIMIT_TEN);
        yAxisLeft.b(resources.getColor(R.color.stock_v3_font_hint));
        yAxisLeft.g(false);

        // If both extremes sit on the previous close, the range falls back to a tenth of it.
        // Otherwise the largest deviation is used, as in the intraday chart.
        float fiveDayRange;
        if (chartData.maxFivePrice <= chartData.fiveDayPreClose
                && chartData.minFivePrice >= chartData.fiveDayPreClose) {
            fiveDayRange = chartData.fiveDayPreClose / 10.0F;
        } else {
            fiveDayRange = Math.max(
                    Math.abs(chartData.fiveDayPreClose - chartData.maxFivePrice),
                    Math.abs(chartData.fiveDayPreClose - chartData.minFivePrice));
        }

        yAxisLeft.c(chartData.fiveDayPreClose - fiveDayRange);
        yAxisLeft.d(chartData.fiveDayPreClose + fiveDayRange);
        yAxisLeft.a(2, true);
        yAxisLeft.a(true);
        yAxisLeft.a(axisOffsetX, axisOffsetY, 0.0F);
        yAxisLeft.a(resources.getColor(R.color.stock_v3_color_divider));
        yAxisLeft.a(0.5F);
        yAxisLeft.f(false);
        yAxisLeft.a(new PriceFormatter(isSpecialMarket() ? 3 : 0));

        LimitLine fiveDayPrevCloseLabel = ChartUtils.createColoredRangeLimitLine(chartData.fiveDayPreClose,
                resources.getColor(R.color.stock_v3_font_white), axisOffsetX, axisOffsetY);
        fiveDayPrevCloseLabel.b((float) ChartUtils.LIMIT_TEN);
        fiveDayPrevCloseLabel.b(resources.getColor(R.color.stock_v3_font_white));
        fiveDayPrevCloseLabel.a(isSpecialMarket()
                ? PriceFormatter.formatSpecialPrice(chartData.fiveDayPreClose)
                : PriceFormatter.formatPrice(chartData.fiveDayPreClose));
        fiveDayPrevCloseLabel.a(LimitLine.LimitLabelPosition.LEFT_TOP);
        yAxisLeft.a(fiveDayPrevCloseLabel);

        yAxisLeft.d(true);
        yAxisLeft.a(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // Y-axis right (percentage)
        YAxis yAxisRight = fiveDayPriceChart.getAxisRight();
        yAxisRight.b((float) ChartUtils.LIMIT_TEN);
        yAxisRight.b(resources.getColor(R.color.stock_v3_font_hint));
        yAxisRight.g(false);

        float fiveDayPct = (chartData.fiveDayPreClose == 0.0F)
                ? 0.0F : (fiveDayRange / chartData.fiveDayPreClose) * 100.0F;
        yAxisRight.c(-fiveDayPct);
        yAxisRight.d(fiveDayPct);
        yAxisRight.a(2, true);
        yAxisRight.a(new PriceFormatter(1));
        yAxisRight.f(false);
        yAxisRight.a(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisRight.a(false);

        fiveDayPriceChart.setData(chartData.fiveDayPriceLines);
        fiveDayPriceChart.setDragEnabled(false);
        fiveDayPriceChart.setScaleEnabled(false);
        fiveDayPriceChart.setVerticalHighlight(true);
        ChartUtils.styleChart(fiveDayPriceChart, activity);
        // The minimum visible range of 244 covers the five 49-unit columns (245) almost exactly.
        fiveDayPriceChart.setVisibleXRangeMinimum(244.0F);
        fiveDayPriceChart.setOnChartValueSelectedListener(new StockPriceSelectListener(this));

        // The volume scale shown is the five-day maximum volume.
        tradeTwoText.setText(StockLineActivity.formatVolume(chartData.maxFiveVolume));

        XAxis xAxisVolume = fiveDayVolumeChart.getXAxis();
        xAxisVolume.a(false);
        xAxisVolume.b(false);
        xAxisVolume.c(false);
        fiveDayVolumeChart.getAxisLeft().e(false);
        fiveDayVolumeChart.getAxisRight().e(false);
        fiveDayVolumeChart.setData(chartData.fiveDayVolumeBars);
        fiveDayVolumeChart.setVerticalHighlight(true);
        fiveDayVolumeChart.setDragEnabled(false);
        fiveDayVolumeChart.setScaleEnabled(false);
        fiveDayVolumeChart.setTouchEnabled(false);
        ChartUtils.styleChart(fiveDayVolumeChart, activity);
        fiveDayVolumeChart.setVisibleXRangeMinimum(244.0F);
    }

    /*** Update the five levels panel from a snapshot. */
    private void updateFiveLevels(StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
        // The adapter gets the same previous close used to colour the level prices.
        tickAdapter.setPreviousClose(prevClosePrice);

        sellFiveLayout.removeAllViews();
        buyFiveLayout.removeAllViews();

        // One params object with weight 1 and zero height is shared by all rows, so the rows split
        // the container height equally.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, 0);
        itemParams.weight = 1.0F;

        // sell levels: highest level on top, 卖1 at the bottom
        for (int i = snapshot.mSellInfoArray.size(); i > 0; i--) {
            LinearLayout itemLayout = (LinearLayout) View.inflate(activity, R.layout.chart_five_item, null);
            sellFiveLayout.addView(itemLayout, itemParams);

            TextView label = (TextView) itemLayout.findViewById(R.id.tv_buy_sell);
            label.setText("卖" + i);
            TextView volume = (TextView) itemLayout.findViewById(R.id.tv_five_volume);
            volume.setText(snapshot.mSellInfoArray.get(i - 1).mTradeVolume);
            TextView price = (TextView) itemLayout.findViewById(R.id.tv_five_price);
            ChartUtils.setPriceColor(price, snapshot.mSellInfoArray.get(i - 1).mTradePrice,
                    prevClosePrice, activity);
        }

        // buy levels: 买1 on top
        for (int i = 1; i <= snapshot.mBuyInfoArray.size(); i++) {
            LinearLayout itemLayout = (LinearLayout) View.inflate(activity, R.layout.chart_five_item, null);
            buyFiveLayout.addView(itemLayout, itemParams);

            TextView label = (TextView) itemLayout.findViewById(R.id.tv_buy_sell);
            label.setText("买" + i);
            TextView volume = (TextView) itemLayout.findViewById(R.id.tv_five_volume);
            volume.setText(snapshot.mBuyInfoArray.get(i - 1).mTradeVolume);
            TextView price = (TextView) itemLayout.findViewById(R.id.tv_five_price);
            ChartUtils.setPriceColor(price, snapshot.mBuyInfoArray.get(i - 1).mTradePrice,
                    prevClosePrice, activity);
        }
    }

    /**
     * A null list is ignored. Otherwise the shared list is replaced in place, and the list view is
     * gone when empty (8) and visible otherwise (0).
     */
    public void setTickItems(List<StockMarketTickResponse.TickItem> ticks) {
        if (ticks == null) return;
        tickItems.clear();
        tickItems.addAll(ticks);
        tickAdapter.notifyDataSetChanged();
        detailListView.setVisibility(tickItems.isEmpty() ? 8 : 0);
    }

    /**
     * Called with a chart slot or panel code. It redraws only when the slot belongs to the current
     * selection, so updates for hidden periods are dropped.
     */
    public void refreshTab(int tabType) {
        switch (tabType) {
            case 0:
                refreshChart(tabType);
                break;
            case 1:
                if (selectedPeriod == -5) refreshChart(tabType);
                break;
            case 5:
                if (selectedPeriod == -1) refreshChart(tabType);
                break;
            case 6:
                if (selectedPeriod == -2) refreshChart(tabType);
                break;
            case 7:
                if (selectedPeriod == -3) refreshChart(tabType);
                break;
            // Slots 13 to 17 belong to minute periods 0 to 4.
            case 13: case 14: case 15: case 16: case 17:
                if (selectedPeriod == tabType - 13) refreshChart(tabType);
                break;
            // Codes 18 and 19 redraw the intraday lower panel only if that panel is the one
            // selected.
            case 18:
                if (minuteSubTab == 2) showTradeDistribution();
                break;
            case 19:
                if (minuteSubTab == 1) showNetCapitalFlow();
                break;
            default:
                break;
        }
    }

    /**
     * On first use with no period chosen, this selects day (-1) and refreshes slot 5. Once any
     * period has been chosen it does nothing.
     */
    public void selectDayPeriod() {
        if (periodTabIndex <= 0) {
            periodTabIndex = 1;
            selectedPeriod = -1;
            refreshChart(5);
        }
    }

    /**
     * Always refreshes the intraday chart, then the slot for the current period. A period with no
     * slot, such as -4, leaves chartTab at 0 and stops after the intraday refresh.
     */
    public void refreshCurrentChart() {
        int chartTab = 0;
        refreshChart(0);
        switch (selectedPeriod) {
            case -5:
                chartTab = 1;
                break;
            case -3:
                chartTab = 7;
                break;
            case -2:
                chartTab = 6;
                break;
            case -1:
                chartTab = 5;
                break;
            default:
                if (selectedPeriod >= 0) {
                    chartTab = selectedPeriod + 13;
                }
                break;
        }

        if (chartTab == 0) return;
        refreshChart(chartTab);
    }
}
