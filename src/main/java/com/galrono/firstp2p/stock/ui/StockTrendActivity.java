/*
 * Shows the intraday trend screen for one stock or bond, identified by the name, code and type
 * extras that createIntent packs. Market data arrives through the base class's bound service. Each
 * snapshot updates the title, the close marker and the time label, and is passed to the
 * quick-trade panel, the snapshot dialog, the chart controller and every page fragment that
 * listens for snapshots. Ticks go to the chart controller and the dialog. The refresh button keeps
 * rotating until the next snapshot or error clears it. onSnapshot, onTicks and onDestroy use the
 * chart controller and fragment list created in initData without null checks, and onDestroy saves
 * the chosen chart type and style to shared preferences.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.stock.bean.StockF10DividendResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.listener.MarketSnapshotListener;
import com.galrono.firstp2p.stock.listener.ViewRefreshListener;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.trade.QuickTradePanel;
import com.galrono.firstp2p.stock.trade.StockSnapshotDialog;
import com.galrono.firstp2p.stock.util.StockUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StockTrendActivity extends StockTrendBaseActivity implements ViewRefreshListener,
        StockTrendDataProvideService.TrendErrorListener {


    private TextView titleView6; // 标题名称
    private TextView signCloseView; // 标识收盘
    private TextView timeView; // 时间
    View refreshButton; // 快照加载进度

    private ViewPager trendPager; // 分时ViewPager
    ArrayList<Fragment> fragments;

    private QuickTradePanel stockPresenter;

    private StockSnapshotDialog priceHelper;

    StockChartController chartHelper;

    /**
     * Copied from the "type" extra, defaulting to 0; the value 6 adds the bond suffix to the title
     * and is forwarded to the trade panel and exit broadcasts.
     */
    public int trendType;

    private View rootView;

    /**
     * Registered in initData and unregistered in onDestroy; these calls must stay paired, because
     * unregisterReceiver throws for a receiver that was never registered.
     */
    private BroadcastReceiver chartDataReceiver = new TrendIndexReceiver(this);

    /**
     * A null or empty name is stored as "" so later title building never prints "null"; the code
     * is stored as given and must hold at least two characters, since initData splits it after the
     * second one.
     */
    public static Intent createIntent(Activity activity, String name, String code, int type) {
        Intent intent = new Intent(activity, StockTrendActivity.class);
        intent.putExtra("name", TextUtils.isEmpty(name) ? "" : name);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        rootView = View.inflate(this, R.layout.stock_trend_activity, null);
        setContentView(rootView);
    }


    @Override
    protected void initViews() {
        findViewById(R.id.btn_stock_trenddetail_back).setOnClickListener(this);
        refreshButton = findViewById(R.id.btn_stock_trenddetail_refresh);
        titleView6 = (TextView) findViewById(R.id.tv_stock_trenddetail_title);
        signCloseView = (TextView) findViewById(R.id.tv_stock_trenddetail_sign_close);
        timeView = (TextView) findViewById(R.id.tv_stock_trenddetail_time);
        trendPager = (ViewPager) findViewById(R.id.vp_stock_trend);
    }

    @Override
    protected void initListeners() {
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_stock_trenddetail_back:
                finish();
                break;
            case R.id.btn_stock_trenddetail_refresh:
                // 刷新按钮点击
                StockUtils.startRotateAnimation(refreshButton);
                onRefresh();
                // Uses the pager's current index to pick from the fragments list, so the adapter's
                // page order must match the order in which initData adds the fragments.
                if (fragments.get(trendPager.getCurrentItem()) instanceof MarketSnapshotListener) {
                    ((MarketSnapshotListener) fragments.get(trendPager.getCurrentItem())).forceRefresh();
                }
                break;
        }
    }

    public StockChartController getChartController() {
        return chartHelper;
    }

    // 初始化分时图
    @Override
    protected void initData() {
        StockUtils.startRotateAnimation(refreshButton);

        // type = 0 股票 type = 6 债券
        trendType = getIntent().getIntExtra("type", 0);
        // No snapshot has arrived yet, so this title comes from the intent's name.
        titleView6.setText(buildTitle(true));
        // The receiver starts listening for the chart-data action before the fragments and pager
        // exist.
        registerReceiver(chartDataReceiver, new IntentFilter("com.galrono.firstp2p.chartData"));
        chartHelper = new StockChartController(this);
        fragments = new ArrayList<Fragment>();
        fragments.add(new StockTrendFragment());
        fragments.add(new StockTrendAnalysisFragment());
        trendPager.setAdapter(new TrendPagerAdapter(this, getSupportFragmentManager()));
        trendPager.setOnPageChangeListener(new TrendPageChangeListener(this));
        // The code is split into its first two characters and the rest, so a code such as "ab123"
        // gives "ab" and "123"; a null or one-character code throws here.
        stockPresenter = new QuickTradePanel(getHostActivity(), getIntent().getStringExtra("name"),
                getIntent().getStringExtra("code").substring(0, 2), getIntent().getStringExtra("code").substring(2),
                trendType);
        stockPresenter.bindPanel(rootView);
        priceHelper = new StockSnapshotDialog(this);
    }

    private String buildTitle(boolean isSuccess) {

        // The snapshot's name wins over the intent's once one has arrived; for name "X", type 6
        // and failure the result is "X(债)" followed by the socket-error string.
        String stockName = snapshotItem != null ? snapshotItem.mBasicInfo.mStockName : getIntent().getStringExtra("name");
        stockName = stockName + (trendType == 6 ? "(债)" : "");
        if (isSuccess) {
            return stockName;
        }
        return stockName + getString(R.string.stock_socket_error_title);
    }

    @Override
    protected boolean shouldShowDividend() {
        return true;
    }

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

    private StockMarketSnapshotResponse.MarketSnapshotItem snapshotItem;

    @Override
    public void onSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem item) {
        // A null snapshot is dropped and the refresh animation keeps running.
        if (item == null) {
            return;
        }
        refreshButton.clearAnimation();
        snapshotItem = item;
        // Status 0 or 4 shows the close marker and, below, a time without the exchange status;
        // every other status hides the marker and prefixes the time with the exchange status.
        if (item.mBasicInfo.mStockStatus == 0 || item.mBasicInfo.mStockStatus == 4) {
            signCloseView.setVisibility(View.VISIBLE);
        } else {
            signCloseView.setVisibility(View.GONE);
        }
        titleView6.setText(buildTitle(true));
        titleView6.setOnClickListener(null);
        try {
            // mDate and mTime are joined as text and must together give 17 digits: eight for year,
            // month and day and nine for hours, minutes, seconds and milliseconds. A parse failure
            // is only logged and leaves the previous time shown.
            Date date = new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(String.valueOf(item.mDate)
                    + String.valueOf(item.mTime));
            SimpleDateFormat simpleDate = new SimpleDateFormat("MM-dd HH:mm");
            if (item.mBasicInfo.mStockStatus == 0 || item.mBasicInfo.mStockStatus == 4) {
                timeView.setText(simpleDate.format(date));
            } else {
                timeView.setText(item.getExchangeStatus() + " " + simpleDate.format(date));
            }

        } catch (Exception e) {
            AppLog.logError(e.getMessage());
        }

        if (stockPresenter != null) {
            stockPresenter.setSnapshot(item);
        }
        if (priceHelper != null) {
            priceHelper.showSnapshot(item);
        }

        // The controller gets the snapshot before the fragments, so they see it already updated.
        chartHelper.onSnapshotUpdate(item);
        for (Fragment fragment : fragments) {
            if (fragment instanceof MarketSnapshotListener) {
                ((MarketSnapshotListener) fragment).onSnapshotUpdate(item);
            }
        }
    }

    @Override
    public void onTicks(List<StockMarketTickResponse.TickItem> ticks) {
        // Ticks do not stop the refresh animation; only snapshots and errors do.
        chartHelper.setTickItems(ticks);
        if (priceHelper != null) {
            priceHelper.showTicks(ticks);
        }
    }

    @Override
    protected String getStockCode() {
        return getIntent().getStringExtra("code");
    }

    @Override
    protected StockTrendDataProvideService.TrendListener getDataCallback() {
        return this;
    }

    @Override
    public void onError(int errorCode, String content) {
        refreshButton.clearAnimation();
        // 错误码不大于1001时在标题显示连接错误
        if (errorCode <= 1001) {
            titleView6.setText(buildTitle(false));
            // Only codes up to 1001 change the title and make it clickable; larger codes just stop
            // the animation.
            titleView6.setOnClickListener(new TrendClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // While the quick-trade panel is showing, Back goes to toggleKeyboard and the screen stays
        // open.
        if (stockPresenter != null && stockPresenter.isShowing()) {
            stockPresenter.toggleKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The base class unsubscribes and unbinds the data service before the chart settings are
        // saved.
        super.onDestroy();
        // 保存本地设置,分时页面
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(chartHelper.prefFileName, Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the type and style are on disk before the receiver is
        // removed and the application's chart data is cleared.
        editor.putInt(chartHelper.typeKey, chartHelper.getChartType());
        editor.putInt(chartHelper.styleKey, chartHelper.getChartStyleTwo());
        editor.commit();
        unregisterReceiver(chartDataReceiver);
        ((MobileApplication) getApplication()).clearCharData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean isRefreshPending;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK clears the pending flag and redraws the current
        // chart; other results are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            isRefreshPending = false;
            chartHelper.refreshCurrentChart();
        }
    }


    @Override
    public void onRefresh() {
        // dataService stays null until the service connection delivers it, so an early refresh
        // does nothing.
        if (dataService != null) {
            dataService.refreshAll();
        }
    }

    public StockSnapshotDialog getSnapshotDialog() {
        return priceHelper;
    }


    @Override
    protected IntentFilter registerExitActions(IntentFilter exitFilter) {
        // Adds the login action to the exit filter before the base class adds its own actions.
        exitFilter.addAction("com.nfc.first.stock.multiply.gotologin");
        return super.registerExitActions(exitFilter);
    }

    @Override
    protected void onExitBroadcast(Context context, Intent intent) {
        super.onExitBroadcast(context, intent);
        // The current stock is broadcast on every exit action, not only on the login action.
        Intent multiply_trend = new Intent("com.nfc.first.stock.multiply.gototrend");
        multiply_trend.putExtra("name", getIntent().getStringExtra("name"));
        multiply_trend.putExtra("code", getStockCode());
        multiply_trend.putExtra("type", trendType);
        sendBroadcast(multiply_trend);
        // Only the login action closes this screen here; other exit actions are left to the base
        // class.
        if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.multiply.gotologin")) {
            finish();
        }
    }
}
