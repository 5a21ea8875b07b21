/*
 * Shows a quote-detail screen for one security, opened through createIntent with the name, code
 * and an int type carried as intent extras. initData sets the title and the segment labels, then
 * subscribeData builds the pages into pageViews, and only after that is the ViewPager given its
 * adapter; the segment, page and refresh listener classes and the adapter are each handed this
 * activity. The first page is a pull-to-refresh scroll view holding SnapshotViews; for type 0 a
 * list page and three web pages follow it. Quote data arrives through onSnapshot, which rewrites
 * the price line under the title and refills the snapshot fields.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.stock.adapter.ConsultationListAdapter;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.view.StockScrollSegmentView;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshScrollView;
import ncf.widget.refreshlayout.view.RefreshWebView;

/**
 * Implements TrendListener so that getDataCallback can return this activity itself; onSnapshot is
 * where quote data is applied, while onTicks ignores the tick lists it receives.
 */
public class StockF10Activity extends StockTrendBaseActivity implements StockTrendDataProvideService.TrendListener {

    /**
     * Holds the text fields of the snapshot page and is built once, in subscribeData. A field
     * stays null when the inflated layout has no view with that id, and setColoredText skips null
     * views, so the two layouts need not share every field.
     */
    class SnapshotViews {
        TextView amountView;
        TextView amplitudeView;
        TextView bvRatioView;
        TextView capitalizationView;
        TextView circulationView;
        TextView closeView;
        TextView currencyValueView;
        TextView equalNumView;
        TextView fallNumView;
        TextView highView;
        TextView insideVolumeView;
        TextView lowView;
        TextView maxNumView;
        TextView maxView;
        TextView minNumView;
        TextView minView;
        TextView openView;
        TextView outsideVolumeView;
        TextView peRatioView;
        TextView perAssetView;
        TextView perProfitView;
        TextView raiseNumView;
        View rootView;
        TextView suspensionNumView;
        TextView totalAssetsView;
        TextView turnoverRatioView;
        TextView volumeRatioView;
        TextView volumeView;
        TextView weiBiRatioView;

        /**
         * Inflates with a null parent so that subscribeData can add the view to the scroll view
         * with its own MATCH_PARENT layout params; every lookup then searches within rootView
         * only.
         */
        public SnapshotViews() {
            // Type 4 inflates the index layout. All other types use the stock layout.
            if (StockF10Activity.this.getIntent().getIntExtra("type", 0) == 4) {
                this.rootView = StockF10Activity.this.getLayoutInflater().inflate(R.layout.stock_f10_snapshot_index, null);
            } else {
                this.rootView = StockF10Activity.this.getLayoutInflater().inflate(R.layout.stock_f10_snapshot_stock, null);
            }
            this.circulationView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_circulation);
            this.totalAssetsView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_total_assets);
            this.currencyValueView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_currencyvalue);
            this.capitalizationView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_capitalization);
            this.peRatioView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_peratio);
            this.bvRatioView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_bvratio);
            this.perProfitView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_per_profit);
            this.perAssetView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_per_asset);
            this.closeView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_close);
            this.openView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_open);
            this.maxView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_max);
            this.minView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_min);
            this.highView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_high);
            this.lowView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_low);
            this.amplitudeView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_amplituderatio);
            this.turnoverRatioView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_turnoverRatio);
            this.volumeView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_volume);
            this.amountView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_amount);
            this.volumeRatioView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_volumeratio);
            this.weiBiRatioView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_weibiratio);
            this.outsideVolumeView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_outside);
            this.insideVolumeView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_inside);
            this.raiseNumView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_raise_num);
            this.maxNumView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_max_num);
            this.fallNumView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_fall_num);
            this.minNumView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_min_num);
            this.equalNumView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_eq_num);
            this.suspensionNumView = (TextView) this.rootView.findViewById(R.id.tv_f10_snapshot_stop_num);
        }

        public View getView() {
            return this.rootView;
        }

        /**
         * Most fields get a fixed color: white for plain values, red for limit-up, rise and
         * outside volume, green for limit-down, fall and inside volume. Volume ratio, the weibi
         * ratio and open/high/low choose red, green or white by comparing values. Whatever color
         * is chosen, an empty value ends up as "--" in white through setColoredText.
         */
        void fillSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
            setColoredText(this.circulationView, snapshot.mCurrencyVolume, R.color.stock_v3_font_white);
            setColoredText(this.totalAssetsView, snapshot.mCapitalVolume, R.color.stock_v3_font_white);
            setColoredText(this.currencyValueView, snapshot.mCurrencyValue, R.color.stock_v3_font_white);
            setColoredText(this.capitalizationView, snapshot.mCapitalization, R.color.stock_v3_font_white);
            setColoredText(this.peRatioView, snapshot.mPeTTM, R.color.stock_v3_font_white);
            setColoredText(this.bvRatioView, snapshot.mBvRatio, R.color.stock_v3_font_white);
            setColoredText(this.perProfitView, snapshot.mPerProfit, R.color.stock_v3_font_white);
            setColoredText(this.perAssetView, snapshot.mPerAsset, R.color.stock_v3_font_white);
            setColoredText(this.closeView, snapshot.mPreClosePrice, R.color.stock_v3_font_white);
            setColoredText(this.maxView, snapshot.mHighLimit, R.color.stock_v3_color_red);
            setColoredText(this.minView, snapshot.mLowLimit, R.color.stock_v3_color_green);
            setColoredText(this.amplitudeView, snapshot.mAmplitude, R.color.stock_v3_font_white);
            setColoredText(this.turnoverRatioView, snapshot.mTurnoverRatio, R.color.stock_v3_font_white);
            setColoredText(this.volumeView, snapshot.mVolume, R.color.stock_v3_font_white);
            setColoredText(this.amountView, snapshot.mAmount, R.color.stock_v3_font_white);
            setColoredText(this.raiseNumView, snapshot.mRiseNum, R.color.stock_v3_color_red);
            setColoredText(this.maxNumView, snapshot.mHighLimitStockNum, R.color.stock_v3_color_red);
            setColoredText(this.fallNumView, snapshot.mFallNum, R.color.stock_v3_color_green);
            setColoredText(this.minNumView, snapshot.mLowLimitStockNum, R.color.stock_v3_color_green);
            setColoredText(this.equalNumView, snapshot.mFairNum, R.color.stock_v3_font_white);
            setColoredText(this.suspensionNumView, snapshot.mSuspensionStockNum, R.color.stock_v3_font_white);
            setColoredText(this.outsideVolumeView, snapshot.mOutsideVolume, R.color.stock_v3_color_red);
            setColoredText(this.insideVolumeView, snapshot.mInsideVolume, R.color.stock_v3_color_green);
            // The volume ratio is compared with 1: "1.25" is red, "0.80" green and "1.00" white.
            // An empty ratio may fall into a colored branch, but it still shows white because
            // setColoredText overrides the color for empty text.
            if (CommonUtil.parseDoubleOrZero(snapshot.mVolumeRatio) > 1.0d) {
                setColoredText(this.volumeRatioView, snapshot.mVolumeRatio, R.color.stock_v3_color_red);
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mVolumeRatio) < 1.0d) {
                setColoredText(this.volumeRatioView, snapshot.mVolumeRatio, R.color.stock_v3_color_green);
            } else {
                setColoredText(this.volumeRatioView, snapshot.mVolumeRatio, R.color.stock_v3_font_white);
            }
            // Exactly "0.00%" is white; any other non-empty text is red unless it contains a minus
            // sign, which makes it green, so "12.50%" is red and "-3.20%" green. Null or empty
            // text matches no branch, so the view keeps the text and color from the previous
            // snapshot.
            if (TextUtils.equals(snapshot.mWeiBiRatio, "0.00%")) {
                setColoredText(this.weiBiRatioView, snapshot.mWeiBiRatio, R.color.stock_v3_font_white);
            } else if (!TextUtils.isEmpty(snapshot.mWeiBiRatio) && !snapshot.mWeiBiRatio.contains("-")) {
                setColoredText(this.weiBiRatioView, snapshot.mWeiBiRatio, R.color.stock_v3_color_red);
            } else if (!TextUtils.isEmpty(snapshot.mWeiBiRatio) && snapshot.mWeiBiRatio.contains("-")) {
                setColoredText(this.weiBiRatioView, snapshot.mWeiBiRatio, R.color.stock_v3_color_green);
            }
            // Status 3 forces white here and in the high and low blocks below. Otherwise each
            // price is compared with the previous close: with a close of 10.00, an open of 10.20
            // is red, 9.80 is green and 10.00 is white.
            if (snapshot.mBasicInfo.mStockStatus == 3) {
                setColoredText(this.openView, snapshot.mOpenPrice, R.color.stock_v3_font_white);
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) < CommonUtil.parseDoubleOrZero(snapshot.mOpenPrice)) {
                setColoredText(this.openView, snapshot.mOpenPrice, R.color.stock_v3_color_red);
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) > CommonUtil.parseDoubleOrZero(snapshot.mOpenPrice)) {
                setColoredText(this.openView, snapshot.mOpenPrice, R.color.stock_v3_color_green);
            } else {
                setColoredText(this.openView, snapshot.mOpenPrice, R.color.stock_v3_font_white);
            }
            if (snapshot.mBasicInfo.mStockStatus == 3) {
                setColoredText(this.highView, snapshot.mHighPrice, R.color.stock_v3_font_white);
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) < CommonUtil.parseDoubleOrZero(snapshot.mHighPrice)) {
                setColoredText(this.highView, snapshot.mHighPrice, R.color.stock_v3_color_red);
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) > CommonUtil.parseDoubleOrZero(snapshot.mHighPrice)) {
                setColoredText(this.highView, snapshot.mHighPrice, R.color.stock_v3_color_green);
            } else {
                setColoredText(this.highView, snapshot.mHighPrice, R.color.stock_v3_font_white);
            }
            if (snapshot.mBasicInfo.mStockStatus == 3) {
                setColoredText(this.lowView, snapshot.mLowPrice, R.color.stock_v3_font_white);
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) < CommonUtil.parseDoubleOrZero(snapshot.mLowPrice)) {
                setColoredText(this.lowView, snapshot.mLowPrice, R.color.stock_v3_color_red);
            } else if (CommonUtil.parseDoubleOrZero(snapshot.mPreClosePrice) > CommonUtil.parseDoubleOrZero(snapshot.mLowPrice)) {
                setColoredText(this.lowView, snapshot.mLowPrice, R.color.stock_v3_color_green);
            } else {
                setColoredText(this.lowView, snapshot.mLowPrice, R.color.stock_v3_font_white);
            }
        }

        /**
         * The color argument is a resource id that is resolved here, not a color value. Empty or
         * null text is replaced by "--" and is always drawn in white, whatever color the caller
         * passed.
         */
        void setColoredText(TextView textView, String text, int color) {
            if (textView != null) {
                if (TextUtils.isEmpty(text)) {
                    text = "--";
                    color = R.color.stock_v3_font_white;
                }
                textView.setText(text);
                textView.setTextColor(StockF10Activity.this.getResources().getColor(color));
            }
        }
    }

    /**
     * The extras are read back all over the activity under these same keys. code must be non-null
     * and at least two characters long for getPageUrl and the type-0 list page, and type 0 selects
     * the full five-page layout.
     */
    public static Intent createIntent(Activity activity, String name, String code, int type) {
        Intent intent = new Intent(activity, StockF10Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Segment tabs above the pager; their labels are set in initData and must stay in the same
     * order as pageViews.
     */
    StockScrollSegmentView segmentView;
    private SnapshotViews snapshot;
    /**
     * Shows the name extra as the screen title.
     */
    private TextView titleView4;
    /**
     * Shows the last price, change and change ratio, rewritten on each non-null snapshot.
     */
    private TextView priceView;
    /**
     * Pager pages in display order, so index i corresponds to segment i. The list is filled by
     * subscribeData before the adapter is constructed, and nothing removes pages afterwards.
     */
    List<View> pageViews = new ArrayList<>();
    ViewPager viewPager;

    @Override
    protected void setLayout() {
        setContentView(R.layout.stock_f10_activity);
    }

    @Override
    protected void bindViews() {
        this.titleView4 = (TextView) findViewById(R.id.tv_stock_f10_title);
        this.priceView = (TextView) findViewById(R.id.tv_stock_f10_title_content);
        this.segmentView = (StockScrollSegmentView) findViewById(R.id.stock_f10_sv);
        this.viewPager = (ViewPager) findViewById(R.id.vp_stock_f10_refresh_container);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * The order matters: subscribeData must fill pageViews before setAdapter, or the adapter would
     * be attached to an empty list.
     */
    @Override
    protected void initData() {
        this.titleView4.setText(getIntent().getStringExtra("name"));
        // The segment count must match the page count built in subscribeData. Type 4 gets one page
        // and one segment. Any other non-zero type also gets one segment and one page.
        if (getIntent().getIntExtra("type", 0) != 0) {
            this.segmentView.setSegments("行情数据");
        } else {
            this.segmentView.setSegments("行情数据", "动态", "简况", "股本", "财报");
        }
        this.segmentView.setSegmentChangeListener(new F10SegmentSelectListener(this));
        subscribeData();
        // A limit of 10 is more than the at most five pages, so the pager keeps every page
        // attached and never asks the adapter to destroy any of them while the user swipes.
        this.viewPager.setOffscreenPageLimit(10);
        this.viewPager.addOnPageChangeListener(new F10PageChangeListener(this));
        this.viewPager.setAdapter(new F10PagerAdapter(this));
    }

    /**
     * Builds the pages in the same order as the segment labels and appends each one to pageViews.
     * Every type gets the snapshot page; only type 0 goes on to create the list page and the three
     * web pages, each of which starts loading as soon as it is built.
     */
    private void subscribeData() {
        RefreshViewLayout mainRefreshView = new RefreshViewLayout(this);
        // Pull-down on the snapshot page goes to F10RefreshListener, which is given both the
        // activity and this layout.
        mainRefreshView.setPullDownRefreshListener(new F10RefreshListener(this, mainRefreshView), new PullRefreshHeaderView2(getActivity()));
        RefreshScrollView scrollView = mainRefreshView.getContentView(RefreshScrollView.class);
        // this.snapshot is assigned only here; onSnapshot checks it for null and skips filling the
        // fields when it is not yet set.
        this.snapshot = new SnapshotViews();
        scrollView.addView(this.snapshot.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.pageViews.add(mainRefreshView);
        // The snapshot page is always added. The other four pages are added only for type 0.
        if (getIntent().getIntExtra("type", 0) == 0) {
            // Second page: a load-state container paired with an adapter keyed by the lower-cased
            // code. It shows the loading state and calls loadData(true) straight away, and the
            // retry listener is handed both the container and the adapter so that it can act on
            // the status view.
            StockV3LoadStateLayout summaryGarage = new StockV3LoadStateLayout(getActivity());
            ConsultationListAdapter capitalStatusRefresher = new ConsultationListAdapter(getIntent().getStringExtra("code").toLowerCase(Locale.ENGLISH), summaryGarage);
            summaryGarage.setStatusClickListener(new F10LoadRetryListener(this, summaryGarage, capitalStatusRefresher));
            summaryGarage.showLoading();
            capitalStatusRefresher.loadData(true);
            this.pageViews.add(summaryGarage);
            // Third to fifth pages follow one pattern: a pull-to-refresh layout around a web view
            // with JavaScript enabled, normal text size and the shared WebUrlClient, each with its
            // own tab refresh listener and its own getPageUrl index.
            RefreshViewLayout stockStatusGarage = new RefreshViewLayout(this);
            RefreshWebView stockStatusView = stockStatusGarage.getContentView(RefreshWebView.class);
            stockStatusGarage.setBackgroundColor(getResources().getColor(R.color.stock_v3_bg));
            stockStatusGarage.setPullDownRefreshListener(new F10Tab0RefreshListener(this, stockStatusGarage, stockStatusView), new PullRefreshHeaderView2(getActivity()));
            stockStatusView.setBackgroundColor(getResources().getColor(R.color.stock_v3_bg));
            stockStatusView.getSettings().setJavaScriptEnabled(true);
            stockStatusView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            stockStatusView.setWebViewClient(new StockGeneralWebActivity.WebUrlClient());
            // Index 0 gives the profiles page.
            stockStatusView.loadUrl(getPageUrl(0));
            this.pageViews.add(stockStatusGarage);
            RefreshViewLayout capitalStatusFreshGarage = new RefreshViewLayout(this);
            RefreshWebView capitalStatusView = capitalStatusFreshGarage.getContentView(RefreshWebView.class);
            capitalStatusFreshGarage.setBackgroundColor(getResources().getColor(R.color.stock_v3_bg));
            capitalStatusFreshGarage.setPullDownRefreshListener(new F10Tab1RefreshListener(this, capitalStatusFreshGarage, capitalStatusView), new PullRefreshHeaderView2(getActivity()));
            capitalStatusView.setBackgroundColor(getResources().getColor(R.color.stock_v3_bg));
            capitalStatusView.getSettings().setJavaScriptEnabled(true);
            capitalStatusView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            capitalStatusView.setWebViewClient(new StockGeneralWebActivity.WebUrlClient());
            // Index 1 gives the capitalstock page.
            capitalStatusView.loadUrl(getPageUrl(1));
            this.pageViews.add(capitalStatusFreshGarage);
            RefreshViewLayout balancingRefreshGarage = new RefreshViewLayout(this);
            RefreshWebView iv = balancingRefreshGarage.getContentView(RefreshWebView.class);
            balancingRefreshGarage.setBackgroundColor(getResources().getColor(R.color.stock_v3_bg));
            balancingRefreshGarage.setPullDownRefreshListener(new F10Tab2RefreshListener(this, balancingRefreshGarage, iv), new PullRefreshHeaderView2(getActivity()));
            iv.setBackgroundColor(getResources().getColor(R.color.stock_v3_bg));
            iv.getSettings().setJavaScriptEnabled(true);
            iv.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            iv.setWebViewClient(new StockGeneralWebActivity.WebUrlClient());
            // Index 2 gives the financereport page.
            iv.loadUrl(getPageUrl(2));
            this.pageViews.add(balancingRefreshGarage);
        }
    }

    /**
     * A null snapshot is ignored entirely. The price line joins the last price, formatted
     * according to the stock type, with the change price and change ratio as received, separated
     * by two spaces; snapshot.mBasicInfo is dereferenced here and in fillSnapshot.
     */
    @Override
    public void onSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
        if (snapshot != null) {
            this.priceView.setText(StockUtils.formatDecimal(snapshot.mLastPrice, snapshot.mBasicInfo.mStockType) + "  " + snapshot.mChangePrice + "  " + snapshot.mChangeRatio);
            if (this.snapshot != null) {
                this.snapshot.fillSnapshot(snapshot);
            }
        }
    }

    @Override
    public void onTicks(List<StockMarketTickResponse.TickItem> list) {
    }

    @Override
    protected String getStockCode() {
        // Returns the code extra exactly as given, including the prefix and its original case,
        // unlike the lower-cased forms used for the page URLs and the list adapter.
        return getIntent().getStringExtra("code");
    }

    @Override
    protected StockTrendDataProvideService.TrendListener getDataCallback() {
        return this;
    }

    // The stock code starts with the two-letter exchange prefix, followed by the symbol
    final String getPageUrl(int index) {
        String exchangeCode = getIntent().getStringExtra("code").substring(0, 2).toLowerCase(Locale.ENGLISH);
        String code = getIntent().getStringExtra("code").substring(2);
        if (index == 0) {
            return Constant.getStockF10ServerUrl() + "profiles?exchange=" + exchangeCode + "&symbol=" + code + "&signature=0";
        }
        if (index == 2) {
            return Constant.getStockF10ServerUrl() + "financereport?exchange=" + exchangeCode + "&symbol=" + code + "&reportId=0&isAjax=1";
        }
        if (index == 1) {
            return Constant.getStockF10ServerUrl() + "capitalstock?exchange=" + exchangeCode + "&symbol=" + code;
        }
        return null;
    }
}
