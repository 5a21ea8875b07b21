/*
 * Full-screen stock chart screen that shows an intraday timeline chart, a five-day chart and
 * candlestick charts for several periods, plus a five-level order book and a tick list. loadData
 * registers a broadcast receiver, takes the application-wide StockChartManager, sets the stock
 * code and reads its per-chart state array. selectChartPeriod switches the tab look, and
 * updateChartState, given an index from toChartIndex, either starts a load or builds fresh chart
 * views into the two frame containers. Snapshot callbacks refresh the header price,
 * prevClosePrice, the order book and the visible chart. Tick callbacks refresh the list, and the
 * back key sets RESULT_OK and finishes.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockChartManager;
import com.galrono.firstp2p.stock.adapter.TickAdapter;
import com.galrono.firstp2p.stock.bean.StockF10DividendResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives snapshot, tick and error callbacks; getDataCallback hands this same instance to the
 * base class as its TrendListener, so onSnapshot and onTicks run here.
 */
public class StockLineActivity extends StockTrendBaseActivity implements StockTrendDataProvideService.TrendErrorListener {

    private TextView stockCodeText;
    private TextView stockNameText;

    /**
     * 分时图数据
     */
    TextView timeDateText;
    TextView timePriceText;
    TextView timeTradeText;
    TextView avgPriceText;

    LinearLayout timeTitleLayout;

    /**
     * 蜡烛线图/成交量数据
     */
    LinearLayout candleTitleLayout;

    TextView candleDateText;
    TextView candleOpenText;
    TextView candleCloseText;
    TextView candleHighText;
    TextView candleLowText;
    TextView candleChangeText;


    /**
     * K线数据
     */
    LinearLayout chartTitleLayout;
    private LinearLayout maLayout;
    /**
     * Four moving-average labels, filled in initViews in MA5, MA10, MA20, MA30 order;
     * updateMaValues writes every slot on each call, using "--" for slots with no matching line or
     * a NaN value.
     */
    private TextView[] maTexts = new TextView[4];

    private int upColor;
    private int downColor;
    /**
     * Read from the "type" extra, defaulting to 0. The value 4 hides the second candle-state tab
     * and the order book and changes right-axis offsets; 5 and 6 switch price formatting through
     * fetchDividendData.
     */
    private int chartType;//图表类别

    private LineChart priceChart;
    private LineChart volumeChart;
    CombinedChart candleChart;
    CombinedChart candleVolumeChart;


    /**
     * Used as a divisor in onDataAppended and halved into the label step in setupXAxisLabels, so
     * it must be at least 2 there; otherwise the step truncates to 0 and the modulo throws
     * ArithmeticException.
     */
    float pointSpacing;
    StockChartManager chartData;
    /**
     * Per-chart load states taken from chartData.getCycleCounts() and indexed by toChartIndex
     * results: -1 failed, 0 not requested, 1 requested, 2 ready, as handled in updateChartState.
     */
    int[] chartStates;
    /**
     * Created with the activity, registered in loadData and unregistered in onDestroy, so those
     * two calls must stay paired.
     */
    private BroadcastReceiver chartDataReceiver = new ChartDataReceiver(this);

    private FrameLayout lineChartContainer;
    private FrameLayout barChartContainer;

    private LinearLayout stockChartLayout;
    private LinearLayout loadChartLayout;
    private TextView loadChartText;
    private ProgressBar chartProgress;

    private LinearLayout candleStateLayout;
    /**
     * Ten period tabs; the array position is also stored as each tab's tag and is the period index
     * that toChartIndex maps to a chart index.
     */
    private TextView[] periodTabs = new TextView[10];
    int currentPeriod = 0;
    /**
     * Selected candle-state tab, 0 or 1, starting at 1; it shifts every candlestick chart index in
     * toChartIndex and in onSnapshot's day-chart check.
     */
    int candleStateIndex = 1;
    private TextView[] candleStateTabs = new TextView[2];

    private LinearLayout detailLayout;
    private TextView[] detailTabs = new TextView[2];
    private View[] detailTabIndicators = new View[2];
    /**
     * 0 shows the five-level order book, 1 shows the tick list; selectDetailTab reads the old
     * value to un-highlight it before storing the new one.
     */
    int detailTabIndex = 0;
    private LinearLayout fiveLevelLayout;
    private LinearLayout sellFiveLayout;
    private LinearLayout buyFiveLayout;

    private View detailView;
    private ListView tickListView;
    private ArrayList<StockMarketTickResponse.TickItem> tickItems;
    private TickAdapter tickAdapter;

    /**
     * Previous close from the latest snapshot, parsed to 0 when missing or bad; while it is 0 the
     * detail panel stays invisible and empty charts are not seeded.
     */
    private double prevClosePrice = 0;

    /**
     * -1 means no highlighted point; resetHighlight restores this.
     */
    int highlightIndex = -1;
    @Override
    protected void initLayout() {
        // chartType is read here because initViews branches on it while looking up the
        // candle-state tabs.
        setContentView(R.layout.activity_stock_line);
        upColor = CommonUtil.getChartColor(this, ChartUtils.MODE_ONE);
        downColor = CommonUtil.getChartColor(this, ChartUtils.MODE_TWO);
        chartType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {
        this.findViewById(R.id.img_close).setOnClickListener(new CloseClickListener(this));
        stockNameText = (TextView) findViewById(R.id.tv_stock_name);
        stockCodeText = (TextView) findViewById(R.id.tv_stock_code);
        chartTitleLayout = (LinearLayout) findViewById(R.id.rel_chart_title);
        timeTitleLayout = (LinearLayout) findViewById(R.id.lin_time_title);
        candleTitleLayout = (LinearLayout) findViewById(R.id.lin_candle_title);

        candleDateText = (TextView) findViewById(R.id.tv_candle_date);
        candleOpenText = (TextView) findViewById(R.id.tv_candle_open);
        candleCloseText = (TextView) findViewById(R.id.tv_candle_close);
        candleHighText = (TextView) findViewById(R.id.tv_candle_high);
        candleLowText = (TextView) findViewById(R.id.tv_candle_low);
        candleChangeText = (TextView) findViewById(R.id.tv_candle_change);

        timeDateText = (TextView) findViewById(R.id.tv_time_date);
        timePriceText = (TextView) findViewById(R.id.tv_time_price);
        timeTradeText = (TextView) findViewById(R.id.tv_time_trade);
        avgPriceText = (TextView) findViewById(R.id.tv_avg_price);

        lineChartContainer = (FrameLayout) findViewById(R.id.frame_chart_line);
        barChartContainer = (FrameLayout) findViewById(R.id.frame_chart_bar);
        candleStateLayout = (LinearLayout) findViewById(R.id.lin_candle_state);

        stockChartLayout = (LinearLayout) findViewById(R.id.lin_stock_chart);
        loadChartLayout = (LinearLayout) findViewById(R.id.lin_stock_loadchart);
        loadChartText = (TextView) findViewById(R.id.tv_stock_loadchart);
        chartProgress = (ProgressBar) findViewById(R.id.pb_chart);

        maLayout = (LinearLayout) findViewById(R.id.lin_chart_ma);
        maTexts[0] = (TextView) findViewById(R.id.tv_chart_ma5);
        maTexts[1] = (TextView) findViewById(R.id.tv_chart_ma10);
        maTexts[2] = (TextView) findViewById(R.id.tv_chart_ma20);
        maTexts[3] = (TextView) findViewById(R.id.tv_chart_ma30);
        candleStateTabs[0] = (TextView) findViewById(R.id.tv_candle_state0);
        candleStateTabs[1] = (TextView) findViewById(R.id.tv_candle_state1);
        // With chartType 4 only the first candle tab is usable. Otherwise tab 0 starts gray
        // because candleStateIndex starts at 1, which marks tab 1 as selected.
        if (chartType == 4) {
            candleStateTabs[1].setVisibility(View.INVISIBLE);
        } else {
            candleStateTabs[0].setTextColor(getResColor(R.color.stock_v3_font_gray));
        }

        periodTabs[0] = (TextView) findViewById(R.id.tv_chart_time);
        periodTabs[1] = (TextView) findViewById(R.id.tv_chart_five);
        periodTabs[2] = (TextView) findViewById(R.id.tv_chart_day);
        periodTabs[3] = (TextView) findViewById(R.id.tv_chart_week);
        periodTabs[4] = (TextView) findViewById(R.id.tv_chart_month);
        periodTabs[5] = (TextView) findViewById(R.id.tv_chart_1min);
        periodTabs[6] = (TextView) findViewById(R.id.tv_chart_5min);
        periodTabs[7] = (TextView) findViewById(R.id.tv_chart_15min);
        periodTabs[8] = (TextView) findViewById(R.id.tv_chart_30min);
        periodTabs[9] = (TextView) findViewById(R.id.tv_chart_60min);


        detailLayout = (LinearLayout) findViewById(R.id.lin_stock_detail);
        detailTabs[0] = (TextView) findViewById(R.id.tv_stock_detail_tab1);
        detailTabs[1] = (TextView) findViewById(R.id.tv_stock_detail_tab2);
        detailTabIndicators[0] = findViewById(R.id.left_detail_tab);
        detailTabIndicators[1] = findViewById(R.id.right_detail_tab);
        fiveLevelLayout = (LinearLayout) findViewById(R.id.lv_stock_five);
        sellFiveLayout = (LinearLayout) findViewById(R.id.lin_stock_sellfive);
        buyFiveLayout = (LinearLayout) findViewById(R.id.lin_stock_buyfive);

        detailView = findViewById(R.id.ll_stock_detail);
        tickListView = (ListView) findViewById(R.id.lv_stock_detail);
        findViewById(R.id.stock_detail_devider).setVisibility(View.GONE);
        findViewById(R.id.tv_detail_check).setVisibility(View.GONE);

        // The tag carries the tab index that the shared click listener reads back.
        for (int i = 0; i < 2; ++i) {
            detailTabs[i].setTag(i);
            detailTabs[i].setOnClickListener(new DetailTabClickListener(this));
        }

        // The adapter is given this same list; updateTickList refills it in place and notifies, so
        // the list must not be replaced with a new object.
        tickItems = new ArrayList<>();
        tickAdapter = new TickAdapter(this, tickItems);
        tickListView.setAdapter(tickAdapter);

        fiveLevelLayout.setOnClickListener(new FiveLevelClickListener(this));
        tickListView.setOnItemClickListener(new TickItemClickListener(this));

        detailView.setOnClickListener(new DetailViewClickListener(this));

    }


    /**
     * Turns on the new tab, then turns off the tab at detailTabIndex, then records the new index.
     * Case 0 shows the order book and hides the tick view; case 1 does the reverse. Any other
     * index fails earlier on the array access.
     */
    final void selectDetailTab(int index) {
        detailTabs[index].setTextColor(getResColor(R.color.stock_v3_font_yellow));
        detailTabIndicators[index].setVisibility(View.VISIBLE);

        detailTabs[detailTabIndex].setTextColor(getResColor(R.color.stock_v3_font_gray));
        detailTabIndicators[detailTabIndex].setVisibility(View.INVISIBLE);

        detailTabIndex = index;

        switch (index) {
            case 0:
                fiveLevelLayout.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.GONE);
                break;
            case 1:
                fiveLevelLayout.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Maps a period tab to a chart-state index. Tabs 0 and 1 stay as they are. Tabs 2 to 4 add
     * candleStateIndex*3: with state 1, day 2 becomes 5 and month 4 becomes 7; with state 0 they
     * stay 2 to 4. Tabs 5 to 9 add 3 plus candleStateIndex*5: tab 5 gives 8 under state 0 and 13
     * under state 1, and tab 9 under state 1 gives 17. Results therefore span 0 to 17, and candle
     * indices minus 2 select chartData's kline arrays.
     */
    final int toChartIndex(int index) {
        int chartIndex = index;
        if (index >= 2) {
            if (index > 4) {
                chartIndex = index + 3 + candleStateIndex * 5;
            } else {
                chartIndex = index + candleStateIndex * 3;
            }
        }
        return chartIndex;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the activity always finishes through subscribeData with
        // RESULT_OK rather than the default cancel result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            subscribeData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void subscribeData() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void bindListeners() {
        // Each period tab gets its index as a tag for the shared listener to read.
        for (int i = 0; i < 10; ++i) {
            periodTabs[i].setTag(i);
            periodTabs[i].setOnClickListener(new PeriodClickListener(this));
        }

        // Candle-state listeners are attached only when the second tab is visible, that is, when
        // chartType is not 4.
        if (chartType != 4) {
            for (int i = 0; i < 2; ++i) {
                candleStateTabs[i].setTag(i);
                candleStateTabs[i].setOnClickListener(new CandleStateClickListener(this));
            }
        }
    }


    /**
     * Only recolors the tabs and stores the index; because toChartIndex depends on
     * candleStateIndex, chart indices for tabs 2 and above change right after this call.
     */
    final void selectCandleState(int index) {
        candleStateTabs[index].setTextColor(getResColor(R.color.stock_v3_font_yellow));
        candleStateTabs[candleStateIndex].setTextColor(getResColor(R.color.stock_v3_font_gray));
        candleStateIndex = index;
    }

    /**
     * Acts on the chart's stored load state; values outside -1 to 2 change nothing on screen.
     */
    protected void updateChartState(int index) {
        switch (chartStates[index]) {
            case -1:
                //显示重新加载
                stockChartLayout.setVisibility(View.GONE);
                loadChartLayout.setVisibility(View.VISIBLE);
                chartProgress.setVisibility(View.GONE);
                loadChartText.setText(R.string.stock_chart_reload);
                break;
            case 0:
                //显示加载中
                stockChartLayout.setVisibility(View.GONE);
                loadChartLayout.setVisibility(View.VISIBLE);
                chartProgress.setVisibility(View.VISIBLE);
                loadChartText.setText(R.string.stock_chart_load);
                // The state is marked as requested before loadChart is called, so a repeat call
                // while waiting takes case 1 and shows the spinner without sending a second
                // request.
                chartStates[index] = 1;
                chartData.loadChart(index);
                break;
            case 1:
                //已加载请求，等待数据返回
                stockChartLayout.setVisibility(View.GONE);
                loadChartLayout.setVisibility(View.VISIBLE);
                chartProgress.setVisibility(View.VISIBLE);
                loadChartText.setText(R.string.stock_chart_load);
                break;
            case 2:
                //已加载数据完毕
                stockChartLayout.setVisibility(View.VISIBLE);
                loadChartLayout.setVisibility(View.GONE);

                // Each setup method inflates and adds new chart views, so the old ones are cleared
                // first to avoid stacking charts in the containers.
                lineChartContainer.removeAllViews();
                barChartContainer.removeAllViews();

                if (index == 0) {
                    maLayout.setVisibility(View.GONE);

                    setupTimeChart();
                } else if (index == 1) {
                    maLayout.setVisibility(View.GONE);
                    setupFiveDayChart();

                } else {
                    maLayout.setVisibility(View.VISIBLE);
                    // Candle chart indices start at 2, so index - 2 is the position in chartData's
                    // kline arrays; for example, chart 13 uses data 11.
                    initCandleCharts(index - 2);
                }

                break;
        }
    }

    protected void selectChartPeriod(int index) {
        // The previous tab is reset before the new one is styled, so selecting the current tab
        // again leaves it highlighted.
        periodTabs[currentPeriod].setTextColor(getResColor(R.color.stock_v3_font_gray));
        periodTabs[currentPeriod].setBackgroundDrawable(null);

        // The order-book panel belongs only to the timeline tab of non-type-4 charts. Before a
        // valid previous close arrives it is INVISIBLE rather than GONE, so its space is kept.
        if (chartType != 4 && index <= 0) {
            //当分时图盘口数据有效时
            detailLayout.setVisibility(prevClosePrice > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            detailLayout.setVisibility(View.GONE);
        }

        // Candle-state tabs apply only to tabs 2 and above, which are the candlestick periods.
        if (index < 2) {
            candleStateLayout.setVisibility(View.GONE);
        } else {
            candleStateLayout.setVisibility(View.VISIBLE);
        }

        periodTabs[index].setTextColor(getResColor(R.color.stock_v3_font_yellow));
        periodTabs[index].setBackgroundColor(getResColor(R.color.stock_v3_bg_tabbar));
        currentPeriod = index;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Touches both candlestick charts, so it may only run after initCandleCharts has inflated
     * them.
     */
    public void setOverScroll(boolean enabled){
        candleChart.setLeftOverScroll(enabled);
        candleChart.setDrawLoadText(enabled);
        candleVolumeChart.setLeftOverScroll(enabled);
    }

    /**
     * Handles count new K-line points for chart index; it does nothing unless that index is the
     * chart for the current tab. The label list grows by count entries numbered from the old size;
     * for example, 80 labels plus 20 adds "80" to "99".
     */
    public void onDataAppended(int index, int count) {
        int chartIndex = toChartIndex(currentPeriod);
        if (chartIndex == index) {
            if (count > 0) {
                int dataIndex = index - 2;
                int pointCount = ((CombinedData) candleChart.getData()).l().size();
                for (int i = 0; i < count; ++i) {
                    ((CombinedData) candleChart.getData()).a(String.valueOf(pointCount + i));
                }

                candleChart.g();
                candleVolumeChart.g();
                candleChart.getXAxis().e();

                setupXAxisLabels(chartData.klineDates[dataIndex].size(), dataIndex);

                // The scale bounds follow the new point count, and the scale factor is new size
                // over old size: 100 points after adding 20 gives 100 / 80 = 1.25, applied to both
                // charts with the same arguments.
                float xCount = chartData.klineDates[dataIndex].size();
                this.setViewportScale(xCount / pointSpacing);
                float oldScale = candleChart.getScaleX();
                float newScale = xCount / (xCount - count);
                candleChart.a(newScale, 1.0f, 0.0f, 0.0f);
                candleVolumeChart.a(newScale, 1.0f, 0.0f, 0.0f);

                // The change in scale is multiplied by the value from the viewport handler and
                // replaces count; that value, or the untouched count when it was not positive, is
                // passed to both charts.
                count = (int) (candleChart.getViewPortHandler().i() * (candleChart.getScaleX() - oldScale));
            }

            candleChart.a(count);
            candleVolumeChart.a(count);
        }
    }

    /**
     * Places one label and one limit line every pointSpacing/2 points. When there are more points
     * than pointSpacing, the start is xCount % step so the marks stay aligned to the series end;
     * for example, spacing 40 and 105 points give step 20 and marks at 5, 25, 45, 65 and 85. With
     * fewer points the first mark is at the step itself, so 30 points with step 20 give one mark
     * at 20.
     */
    final void setupXAxisLabels(int xCount, int index) {
        int minTicks = (int) (pointSpacing / 2);
        int minTicksOffset = (pointSpacing < xCount) ? (xCount % minTicks) : minTicks;

        List<Float> positions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = minTicksOffset; i < xCount; i += minTicks) {
            positions.add((float) i);
            labels.add(ChartUtils.formatItem(chartData, index, i));

            //短横竖线处理
            candleChart.getXAxis().a(ChartUtils.createLimitLine(i, this));
        }

        candleChart.getXAxis().a(positions, labels);
    }


    @Override
    protected void loadData() {
        // The receiver is registered before loading starts. chartData is shared through the
        // application, so the stock code must be set on it before its state array is read.
        this.registerReceiver(chartDataReceiver, new IntentFilter("com.galrono.firstp2p.chartData"));
        chartData = ((MobileApplication) getApplication()).getChartData();
        chartData.attach(getApplicationContext());
        String stockCode = getIntent().getStringExtra("code");
        chartData.setStockCode(stockCode);
        chartStates = chartData.getCycleCounts();

        stockNameText.setText(getIntent().getStringExtra("name"));
        // The code label is cleared and the name comes from the "name" extra.
        stockCodeText.setText("");

        // The "tab" extra picks the starting period; selectChartPeriod runs first so currentPeriod
        // is set before the chart state is handled.
        int index = getIntent().getIntExtra("tab", 0);
        this.selectChartPeriod(index);
        this.updateChartState(toChartIndex(index));
    }

    @Override
    protected void onDestroy() {
        // Undoes the registerReceiver call in loadData.
        super.onDestroy();
        this.unregisterReceiver(chartDataReceiver);
    }

    /**
     * Allows zoom from half to four times the given base; for example, 200 points with spacing 40
     * give base 5 and bounds 2.5 to 20, passed to both candlestick viewport handlers.
     */
    final void setViewportScale(float scaleX) {
        float XScaleMin = 0.5f * scaleX;
        float XScaleMax = 4.0f * scaleX;
        candleChart.getViewPortHandler().b(XScaleMin, XScaleMax);
        candleVolumeChart.getViewPortHandler().b(XScaleMin, XScaleMax);
    }

    /**
     * True only for chart types 5 and 6; these select the 3-argument PriceFormatter and
     * formatSpecialPrice for prices.
     */
    final boolean fetchDividendData() {
        return (chartType == 5 || chartType == 6);
    }

    /**
     * Builds a new price and volume candlestick pair for kline data position index;
     * updateChartState has already cleared the containers, and both charts share one label list.
     */
    private void initCandleCharts(int index) {

        int maxLine = CommonUtil.dpToPx(this, 50.0f);

        candleChart = (CombinedChart) View.inflate(this, R.layout.chart_combine, null);
        candleVolumeChart = (CombinedChart) View.inflate(this, R.layout.chart_combine, null);

        // Load-more and left overscroll are enabled only once this series holds at least
        // klineCount points.
        if (chartData.klineDates[index].size() >= chartData.klineCount) {
            setOverScroll(true);
            candleChart.setOnLoadMoreListener(new LoadMoreListener(this, index));
        }

        candleChart.setLastCandlePos(new LastCandlePosListener(this, index));

        lineChartContainer.addView(candleChart);
        barChartContainer.addView(candleVolumeChart);
        // Each chart is linked to the other in both directions, so linked behavior needs both
        // calls.
        candleChart.setRelativeChat(candleVolumeChart);
        candleVolumeChart.setRelativeChat(candleChart);
        // Candles are drawn first and the moving-average lines on top.
        candleChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE});

        XAxis xAxis = candleChart.getXAxis();
        xAxis.b((float) ChartUtils.LIMIT_TEN);
        xAxis.b(getResColor(R.color.stock_v3_font_hint));
        xAxis.a(false);
        xAxis.b(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(true);
        xAxis.e(CommonUtil.dpToPx(this, 30.0f));
        xAxis.d(CommonUtil.dpToPx(this, 15.0f));



        YAxis yAxis1 = candleChart.getAxisLeft();
        yAxis1.b((float) ChartUtils.LIMIT_TEN);
        yAxis1.g(false);
        yAxis1.b(getResColor(R.color.stock_v3_font_hint));
        yAxis1.setLabelCount(3, true);
        yAxis1.h(true);
        yAxis1.a(true);
        yAxis1.a(getResColor(R.color.stock_v3_color_divider));
        yAxis1.a(0.5f);
        yAxis1.f(false);
        yAxis1.setValueFormatter(new PriceFormatter(fetchDividendData() ? 3 : 0));
        yAxis1.d(maxLine);
        yAxis1.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis yAxis2 = candleChart.getAxisRight();
        yAxis2.e(false);
        yAxis2.e(0);

        candleChart.setMutualRelative(true);
        ChartUtils.styleChart(candleChart, this);
        candleChart.setScaleYEnabled(false);
        candleChart.setAutoScaleMinMaxEnabled(true);
        candleChart.setDoubleTapToZoomEnabled(false);

        // Labels are generated from the point count only, so the candle, MA and volume data must
        // all have the same number of points as klineDates[index].
        int dataCount = chartData.klineDates[index].size();

        List<String> labels = ChartUtils.buildLabels(dataCount);
        CombinedData candleData = new CombinedData(labels);
        candleData.a(chartData.maLines[index]);
        candleData.a(chartData.candleData[index]);
        candleChart.setData(candleData);
        candleChart.a(new ChartScaleListener(this, dataCount, index));
        candleChart.setOnChartValueSelectedListener(new CandleValueSelectedListener(this, index));

        XAxis xAxis2 = candleVolumeChart.getXAxis();
        xAxis2.a(false);
        xAxis2.b(true);
        xAxis2.c(false);
        xAxis2.e(CommonUtil.dpToPx(this, 5.0f));

        YAxis yAxis3 = candleVolumeChart.getAxisLeft();
        yAxis3.b((float) ChartUtils.LIMIT_TEN);
        yAxis3.b(getResColor(R.color.stock_v3_font_hint));
        yAxis3.c(0.0f);
        yAxis3.setLabelCount(2, true);
        yAxis3.a(false);
        yAxis3.f(true);
        yAxis3.setValueFormatter(new PriceFormatter(2));
        // Volume axis unit is 手, a lot of 100 shares; formatVolume also divides raw volume by 100.
        yAxis3.a("手");
        yAxis3.d(maxLine);

        YAxis yAxis4 = candleVolumeChart.getAxisRight();
        yAxis4.e(false);
        yAxis4.e(0);

        ChartUtils.styleChart(candleVolumeChart, this);

        candleVolumeChart.setMutualRelative(true);
        candleVolumeChart.setScaleYEnabled(false);
        candleVolumeChart.setAutoScaleMinMaxEnabled(true);
        candleVolumeChart.setDoubleTapToZoomEnabled(false);
        CombinedData data2 = new CombinedData(labels);
        data2.a(chartData.volumeBars[index]);
        candleVolumeChart.setData(data2);
    }

    /**
     * Fills the four MA labels for kline position index at point dataIndex. Only the first m
     * slots, where m comes from maLines[index].f(), read a value; NaN values and any slot past m
     * show "--". Types 5 and 6 use the special price format.
     */
    final void updateMaValues(int index, int dataIndex) {
        int m = chartData.maLines[index].f();

        for (int i = 0; i < 4; ++i) {
            if (i < m) {
                float mai = chartData.maLines[index].a(i).d(dataIndex);
                if (Float.isNaN(mai)) {
                    maTexts[i].setText("--");
                } else {
                    if (fetchDividendData()) {
                        maTexts[i].setText(PriceFormatter.formatSpecialPrice(mai));
                    } else {
                        maTexts[i].setText(PriceFormatter.formatPrice(mai));
                    }
                }
            } else {
                maTexts[i].setText("--");
            }
        }
    }

    /**
     * Returns the header to the general title row and hides both highlight rows, clearing
     * highlightIndex.
     */
    final void resetHighlight() {
        chartTitleLayout.setVisibility(View.VISIBLE);
        candleTitleLayout.setVisibility(View.GONE);
        timeTitleLayout.setVisibility(View.GONE);
        highlightIndex = -1;
    }

    private void setupTimeChart() {

        // If the timeline has no points yet but the previous close is known, the manager is first
        // seeded with it so the chart can still be drawn.
        if (chartData.timelineTimes.size() == 0 && prevClosePrice > 0) {
            chartData.showPreClose((float) prevClosePrice);
        }

        int maxLine = CommonUtil.dpToPx(this, 50.0f);

        priceChart = (LineChart) View.inflate(this, R.layout.chart_line, null);
        volumeChart = (LineChart) View.inflate(this, R.layout.chart_line, null);

        lineChartContainer.addView(priceChart);
        barChartContainer.addView(volumeChart);
        priceChart.setRelativeChat(volumeChart);
        volumeChart.setRelativeChat(priceChart);
        volumeChart.setChartType(1);

        XAxis xAxis1 = priceChart.getXAxis();
        xAxis1.b((float) ChartUtils.LIMIT_TEN);
        xAxis1.b(getResColor(R.color.stock_v3_font_hint));
        xAxis1.a(false);
        xAxis1.b(false);
        xAxis1.f(true);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.e(CommonUtil.dpToPx(this, 50.0f));
        xAxis1.d(CommonUtil.dpToPx(this, 15.0f));

        // The trading day is treated as 240 one-minute slots: 09:30 at 0, the midday break at 120
        // and 15:00 at 240. Labels are added only when data exists, while the midday limit line is
        // always added.
        if (chartData.timelineTimes.size() > 0) {
            List<Float> positions = new ArrayList<>();
            positions.add((float) 0);
            positions.add((float) 120);
            positions.add((float) 240);
            List<String> labels = new ArrayList<>();
            labels.add("09:30");
            labels.add("11:30/13:00");
            labels.add("15:00");
            xAxis1.a(positions, labels);
        }

        xAxis1.a(ChartUtils.createLimitLine(120.0f, this));
        xAxis1.d(true);

        YAxis yAxis5 = priceChart.getAxisLeft();
        yAxis5.b((float) ChartUtils.LIMIT_TEN);
        yAxis5.b(getResColor(R.color.stock_v3_font_hint));
        yAxis5.g(false);
        float linereverse = 0;//计算后的Y轴间距
        // The price axis is symmetric around the previous close. If the day's range contains it,
        // the half-span is 10%: a close of 10 with a range of 9.5 to 10.4 gives 9 to 11. Otherwise
        // it is the larger distance from the close: a close of 10 with a range of 10.2 to 11.5
        // gives 1.5, so the axis runs from 8.5 to 11.5.
        if(chartData.minPrice <= chartData.preClose && chartData.maxPrice >= chartData.preClose){
            linereverse = chartData.preClose/10.0f;
        }else{
            linereverse = Math.max(Math.abs(chartData.preClose - chartData.minPrice), Math.abs(chartData.preClose - chartData.maxPrice));
        }
        yAxis5.c(chartData.preClose - linereverse);
        yAxis5.d(chartData.preClose + linereverse);
        yAxis5.setLabelCount(3, true);
        yAxis5.a(true);
        yAxis5.a(upColor, downColor, 0.0f);
        yAxis5.a(getResColor(R.color.stock_v3_color_divider));
        yAxis5.a(0.5f);

        yAxis5.f(false);
        yAxis5.setValueFormatter(new PriceFormatter(fetchDividendData() ? 3 : 0));
        yAxis5.d(maxLine);
        yAxis5.a(ChartUtils.createColoredRangeLimitLine(chartData.preClose, getResColor(R.color.stock_v3_font_white), upColor, downColor));
        yAxis5.d(true);
        yAxis5.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis yAxis6 = priceChart.getAxisRight();
        yAxis6.b((float) ChartUtils.LIMIT_TEN);
        yAxis6.b(getResColor(R.color.stock_v3_font_hint));
        yAxis6.g(false);
        float linereverses = 0;
        // The right axis shows the same half-span as a percentage of the close; ±15% in the second
        // example. A close of 0 gives 0 to avoid dividing by zero.
        if(chartData.preClose == 0){
            linereverses = 0;
        }else {
            linereverses = linereverse/chartData.preClose*100;
        }
        yAxis6.c(-linereverses);
        yAxis6.d(linereverses);
        yAxis6.setLabelCount(3, true);
        yAxis6.setValueFormatter(new PriceFormatter(1));
        yAxis6.f(false);
        yAxis6.a(false);
        yAxis6.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Type 4 gets a 10dp right-axis offset; other types get 0.
        if(chartType == 4){
            yAxis6.e(CommonUtil.dpToPx(this, 10.0f));
        }
        else{
            yAxis6.e(0);
        }

        priceChart.setData(chartData.timelinePriceLines);
        // The minimum visible range of 240 matches the 240 minute slots, and configureLineChart
        // also turns off drag and scale.
        configureLineChart(priceChart, 240);
        priceChart.setOnChartValueSelectedListener(new TimeChartSelectListener(this));

        XAxis xAxis2 = volumeChart.getXAxis();
        xAxis2.a(false);
        xAxis2.b(false);
        xAxis2.c(false);

        YAxis yAxis7 = volumeChart.getAxisLeft();
        yAxis7.b((float) ChartUtils.LIMIT_TEN);
        yAxis7.b(getResColor(R.color.stock_v3_font_hint));
        yAxis7.g(true);
        yAxis7.c(0.0f);
        yAxis7.setLabelCount(2, true);
        yAxis7.a(false);
        yAxis7.f(true);
        yAxis7.setValueFormatter(new PriceFormatter(2));
        //个股的成交量单位变成手
        yAxis7.a("手");
        yAxis7.d(maxLine);

        if(chartType == 4){
            volumeChart.getAxisRight().e(CommonUtil.dpToPx(this, 10.0f));
        }
        volumeChart.getAxisRight().e(false);

        volumeChart.setData(chartData.timelineVolumeBars);
        volumeChart.setVerticalHighlight(true);
        configureLineChart(volumeChart, 240);
    }

    private void setupFiveDayChart() {

        // Seeds the five-day data with the previous close when it has no points, as in
        // setupTimeChart.
        if (chartData.fiveDayTimes.size() == 0 && prevClosePrice > 0) {
            chartData.showFiveDayClose((float) prevClosePrice);
        }

        int maxLine = CommonUtil.dpToPx(this, 50.0f);

        priceChart = (LineChart) View.inflate(this, R.layout.chart_line, null);
        volumeChart = (LineChart) View.inflate(this, R.layout.chart_line, null);

        lineChartContainer.addView(priceChart);
        barChartContainer.addView(volumeChart);
        priceChart.setRelativeChat(volumeChart);
        volumeChart.setRelativeChat(priceChart);
        volumeChart.setChartType(1);

        XAxis xAxis1 = priceChart.getXAxis();
        xAxis1.b((float) ChartUtils.LIMIT_TEN);
        xAxis1.b(getResColor(R.color.stock_v3_font_hint));
        xAxis1.a(false);
        xAxis1.b(false);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.e(CommonUtil.dpToPx(this, 50.0f));
        xAxis1.d(CommonUtil.dpToPx(this, 15.0f));

        // Each day gets 49 x-units: the date label sits at the middle, i*49+24, and limit lines at
        // 49, 98, 147 and 196 separate the five days.
        int pointCount = chartData.fiveDayDates.size();

        List<Float> positions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < pointCount; ++i) {
            positions.add(i * 49.0f + 24.0f);
            labels.add(ChartUtils.formatDate(chartData.fiveDayDates.get(i)));
        }
        xAxis1.a(positions, labels);

        for (int i = 1; i < 5; ++i) {
            xAxis1.a(ChartUtils.createLimitLine(49.0f * i, this));
        }

        xAxis1.d(true);

        YAxis yAxis5 = priceChart.getAxisLeft();
        yAxis5.b((float) ChartUtils.LIMIT_TEN);
        yAxis5.b(getResColor(R.color.stock_v3_font_hint));
        yAxis5.g(false);
        float linereverse = 0;//计算后的Y轴间距

        // Same symmetric range rule as the timeline, using the five-day min, max and previous
        // close.
        if(chartData.minFivePrice <= chartData.fiveDayPreClose && chartData.maxFivePrice >= chartData.fiveDayPreClose){
            linereverse = chartData.fiveDayPreClose/10.0f;
        }else{
            linereverse = Math.max(Math.abs(chartData.fiveDayPreClose - chartData.minFivePrice), Math.abs(chartData.fiveDayPreClose - chartData.maxFivePrice));
        }

        yAxis5.c(chartData.fiveDayPreClose - linereverse);
        yAxis5.d(chartData.fiveDayPreClose + linereverse);
        yAxis5.setLabelCount(3, true);
        yAxis5.a(true);
        yAxis5.a(upColor, downColor, 0.0f);
        yAxis5.a(getResColor(R.color.stock_v3_color_divider));
        yAxis5.a(0.5f);

        yAxis5.f(false);

        yAxis5.setValueFormatter(new PriceFormatter(fetchDividendData() ? 3 : 0));
        yAxis5.d(maxLine);
        yAxis5.a(ChartUtils.createColoredRangeLimitLine(chartData.fiveDayPreClose, getResColor(R.color.stock_v3_font_white), upColor, downColor));
        yAxis5.d(true);
        yAxis5.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis yAxis6 = priceChart.getAxisRight();
        yAxis6.b((float) ChartUtils.LIMIT_TEN);
        yAxis6.b(getResColor(R.color.stock_v3_font_hint));
        yAxis6.g(false);
        float linereverses = 0;
        // Percentage half-span for the right axis, guarded against a previous close of 0.
        if(chartData.fiveDayPreClose == 0){
            linereverses = 0;
        }else {
            linereverses = linereverse/chartData.fiveDayPreClose*100;
        }
        yAxis6.c(-linereverses);
        yAxis6.d(linereverses);
        yAxis6.setLabelCount(3, true);
        yAxis6.e(CommonUtil.dpToPx(this, 10.0f));
        yAxis6.setValueFormatter(new PriceFormatter(1));
        yAxis6.f(false);
        yAxis6.a(false);
        yAxis6.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);



        priceChart.setData(chartData.fiveDayPriceLines);
        configureLineChart(priceChart, 244);
        priceChart.setOnChartValueSelectedListener(new FiveDaySelectListener(this));

        XAxis xAxis2 = volumeChart.getXAxis();
        xAxis2.a(false);
        xAxis2.b(false);
        xAxis2.c(false);

        YAxis yAxis7 = volumeChart.getAxisLeft();
        yAxis7.b((float) ChartUtils.LIMIT_TEN);
        yAxis7.b(getResColor(R.color.stock_v3_font_hint));
        yAxis7.g(true);
        yAxis7.c(0.0f);
        yAxis7.setLabelCount(2, true);
        yAxis7.a(false);
        yAxis7.f(true);
        yAxis7.setValueFormatter(new PriceFormatter(2));
        //个股的成交量单位变成手
        yAxis7.a("手");
        yAxis7.d(maxLine);

        volumeChart.getAxisRight().e(CommonUtil.dpToPx(this, 10.0f));
        volumeChart.getAxisRight().e(false);

        volumeChart.setData(chartData.fiveDayVolumeBars);
        volumeChart.setVerticalHighlight(true);
        configureLineChart(volumeChart, 244);
    }

    /**
     * Turns a raw volume into lots, dividing by 100, and then divides by 10000 as often as needed.
     * The first division adds 万, the second replaces it with 亿, and a third puts 万 before 亿.
     * Example: 123456789 becomes 1234567.89 lots and then 123.456789 with 万. 1.5e12 becomes
     * 1.5e10, then 1.5e6 with 万, then 150 with 亿. The fraction digits allowed are 4 minus
     * PriceFormatter.decimalDigits of the integer part.
     */
    public static String formatVolume(final float volume) {
        StringBuffer sb = new StringBuffer();

        int count = 0;
        float s = volume / 100;
        while (s >= 10000) {
            s = s / 10000;
            if (count % 2 == 0) {
                sb.insert(0, '万');
            } else {
                sb.replace(0, 1, "亿");
            }
            count++;
        }

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(4 - PriceFormatter.decimalDigits((int) s));
        sb.insert(0, df.format(s));

        return sb.toString();
    }

    /**
     * Shared timeline and five-day setup: linked, not draggable or scalable, styled by ChartUtils,
     * with a fixed minimum visible x range.
     */
    private void configureLineChart(LineChart chartView, int minVisible) {
        chartView.setMutualRelative(true);
        chartView.setDragEnabled(false);
        chartView.setScaleEnabled(false);
        ChartUtils.styleChart(chartView, this);
        chartView.setVisibleXRangeMinimum(minVisible);
    }

    @Override
    protected String getStockCode() {
        // Reads the same "code" extra that loadData passes to chartData.
        return this.getIntent().getStringExtra("code");
    }

    @Override
    protected StockTrendDataProvideService.TrendListener getDataCallback() {
        return this;
    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Runs for each market snapshot. It updates the status, time, price and change labels, stores
     * the previous close, rebuilds empty ready charts, refreshes the order book and pushes the
     * snapshot into the chart for the current tab.
     */
    @Override
    public void onSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem snapshotItem) {
        TextView et1 = (TextView) this.findViewById(R.id.tv_stock_trenddetail_status);
        TextView et2 = (TextView) this.findViewById(R.id.tv_stock_trenddetail_price);
        TextView et3 = (TextView) this.findViewById(R.id.tv_stock_trenddetail_price_ratio);

        try {
            // Date and time strings are joined and parsed as yyyyMMddHHmmssSSS, then shown as
            // HH:mm; a parse failure is logged and the status text keeps its old value.
            Date myDate = new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(snapshotItem.mDate + snapshotItem.mTime);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            et1.setText(snapshotItem.getExchangeStatus() + " 时间 " + formatter.format(myDate));
        } catch (Exception e) {
            AppLog.logError(e.getMessage());
        }

        // Red for a rise, green for a fall and gray for no change; an unparsable change counts as
        // 0, so it shows gray.
        double changePrice = CommonUtil.parseDoubleOrZero(snapshotItem.mChangePrice);
        if (changePrice > 0) {
            et2.setTextColor(getResColor(R.color.stock_v3_color_red));
            et3.setTextColor(getResColor(R.color.stock_v3_color_red));
        } else if (changePrice < 0) {
            et2.setTextColor(getResColor(R.color.stock_v3_color_green));
            et3.setTextColor(getResColor(R.color.stock_v3_color_green));
        } else {
            et2.setTextColor(getResColor(R.color.stock_v3_font_gray));
            et3.setTextColor(getResColor(R.color.stock_v3_font_gray));
        }


        et2.setText(snapshotItem.mLastPrice);
        et3.setText(snapshotItem.mChangeRatio);

        prevClosePrice = CommonUtil.parseDoubleOrZero(snapshotItem.mPreClosePrice);

        // A timeline or five-day chart that reached the ready state with no points is seeded and
        // rebuilt once the previous close is known; after seeding its time list is no longer
        // empty, so later snapshots skip this.
        if (prevClosePrice > 0) {
            //昨收有效后，对已加载但尚无数据的分时/五日图进行补充
            if (currentPeriod == 0 && chartStates[0] == 2 && chartData.timelineTimes.size() == 0) {
                chartData.showPreClose((float) prevClosePrice);
                lineChartContainer.removeAllViews();
                barChartContainer.removeAllViews();
                setupTimeChart();
            }

            if (currentPeriod == 1 && chartStates[1] == 2 && chartData.fiveDayTimes.size() == 0) {
                chartData.showFiveDayClose((float) prevClosePrice);
                lineChartContainer.removeAllViews();
                barChartContainer.removeAllViews();
                setupFiveDayChart();
            }
        }

        if (chartType != 4) {
            updateFiveLevelQuotes(snapshotItem);
        }

        // Timeline and five-day charts take the snapshot directly and are redrawn; the null checks
        // cover snapshots that arrive before those charts were built.
        if (currentPeriod < 2 && chartStates[currentPeriod] == 2) {
            chartData.onSnapshot(currentPeriod, snapshotItem);
            if (priceChart != null) {
                priceChart.postInvalidate();
            }

            if (volumeChart != null) {
                volumeChart.postInvalidate();
            }
        }

        //当更新数据时更新最新的K线信息
        if (currentPeriod == 2 && chartStates[(candleStateIndex * 3) + 2] == 2) {
            chartData.updateLastPrice(snapshotItem.mLastPrice, candleStateIndex);
            ChartUtils.refreshChart(candleChart);
        }

        int chartIndex = toChartIndex(currentPeriod);
        // Minute-period candle charts, tabs 5 and above, are reloaded through loadKline on each
        // snapshot once loaded.
        if (currentPeriod >= 5 && chartStates[chartIndex] == 2) {
            chartData.loadKline(chartIndex, new KlineLoadCallback(this));
        }
    }

    /**
     * A null list leaves the current rows untouched; an empty list clears them and hides the list
     * view.
     */
    private void updateTickList(List<StockMarketTickResponse.TickItem> tickList) {
        if (tickList != null) {

            tickItems.clear();
            tickItems.addAll(tickList);
            tickAdapter.notifyDataSetChanged();

            tickListView.setVisibility(tickItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds both order-book columns on every snapshot. Sell rows run from 卖N down to 卖1 and buy
     * rows from 买1 to 买N, so the best bid and ask sit next to each other. Zero height with weight
     * 1 makes each row take an equal share, and prices are colored against prevClosePrice.
     */
    private void updateFiveLevelQuotes(StockMarketSnapshotResponse.MarketSnapshotItem snapshotItem) {
        tickAdapter.setPreviousClose(prevClosePrice);

        sellFiveLayout.removeAllViews();
        buyFiveLayout.removeAllViews();

        LinearLayout.LayoutParams padding = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        padding.weight = 1;

        LinearLayout view;
        for (int i = snapshotItem.mSellInfoArray.size(); i > 0; --i) {
            view = (LinearLayout) View.inflate(this, R.layout.chart_five_item, null);
            sellFiveLayout.addView(view, padding);
            ((TextView) view.findViewById(R.id.tv_buy_sell)).setText("卖" + i);

            ((TextView) view.findViewById(R.id.tv_five_volume)).setText(snapshotItem.mSellInfoArray.get(i - 1).mTradeVolume);
            TextView tv_five_price = ((TextView) view.findViewById(R.id.tv_five_price));
            ChartUtils.setPriceColor(tv_five_price, snapshotItem.mSellInfoArray.get(i - 1).mTradePrice, prevClosePrice, this);
        }

        for (int i = 1; i <= snapshotItem.mBuyInfoArray.size(); ++i) {
            view = (LinearLayout) View.inflate(this, R.layout.chart_five_item, null);
            buyFiveLayout.addView(view, padding);
            ((TextView) view.findViewById(R.id.tv_buy_sell)).setText("买" + i);
            ((TextView) view.findViewById(R.id.tv_five_volume)).setText(snapshotItem.mBuyInfoArray.get(i - 1).mTradeVolume);
            TextView tv_five_price = (TextView) view.findViewById(R.id.tv_five_price);
            ChartUtils.setPriceColor(tv_five_price, snapshotItem.mBuyInfoArray.get(i - 1).mTradePrice, prevClosePrice, this);
        }

        // The panel is shown only when the timeline tab is current, matching selectChartPeriod.
        if (currentPeriod == 0) {
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean shouldShowDividend() {
        return true;
    }

    @Override
    protected void showDividendInfo(StockF10DividendResponse dividend) {
        // Each marker is only ever made visible here; none of them is hidden again.
        if (dividend.isDRDay()) {
            findViewById(R.id.tv_stock_trenddetail_dr_day).setVisibility(View.VISIBLE);
        }

        if (dividend.isXRDay()) {
            findViewById(R.id.tv_stock_trenddetail_xr_day).setVisibility(View.VISIBLE);
        }

        if (dividend.isRecordDay()) {
            findViewById(R.id.tv_stock_trenddetail_record_day).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onTicks(List<StockMarketTickResponse.TickItem> ticks) {
        // New tick data goes through updateTickList, so a null list is ignored.
        updateTickList(ticks);
    }
}
