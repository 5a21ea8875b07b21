/*
 * Fragment base for a stock buy or sell screen that stacks a trade page, a stock search page and a
 * custom numeric keyboard in one RelativeLayout built in onCreate, so onCreateView only returns
 * it. registerCallBack switches pages: it shows one view, pauses the outgoing panel and activates
 * the incoming one, whose initialize runs once and whose refresh runs on every activation.
 * TradePanel keeps the selected stock, its five-level quote and market snapshot, and requests
 * trade details and the entrust count through RequestDispatcher. updateState then recomputes the
 * order button state, the total or maximum row and the change percent from the two input fields.
 * SearchPanel shows the holdings list while the keyword is empty and search results otherwise,
 * debouncing keyword changes by 500 ms. Each call to the host activity goes through
 * StockTrendCallback and is skipped when the activity does not implement it.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;
import com.galrono.firstp2p.stock.bean.StockEntrustCntResponse;
import com.galrono.firstp2p.stock.bean.StockHoldListItem;
import com.galrono.firstp2p.stock.bean.StockHoldResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockSearchRespBean;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;
import com.galrono.firstp2p.stock.listener.StockCallback;
import com.galrono.firstp2p.stock.listener.StockTrendCallback;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.AnimationUtil;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.view.StockKeyboardBindEditText;
import com.galrono.firstp2p.stock.view.StockTransKeyboardView;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.util.PeriodicHandler;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.vo.RequestVo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * 用于交易买入和卖出的Fragment
 */
public abstract class StockTradeFragment extends BaseFragment implements StockCallback.ResultCallback {

    /**
     * Shorthand with no stock. The null strings come back from the Bundle as "" in onCreate, so
     * setStock stops after reset and the search bar stays visible.
     */
    public static StockTradeFragment create( TradeSide side ) {
        return StockTradeFragment.create(side, null , null, null);
    }

    /**
     * Picks the concrete subclass by side. Any value other than BUY, null included, yields the
     * sell fragment. The three strings are stored under fixed keys that onCreate reads back.
     */
    public static StockTradeFragment create( TradeSide side,  String name, String exchange, String id) {
        StockTradeFragment that;
        if (side == TradeSide.BUY) {
            that =  new StockTransactionBuyFragment();
        } else {
            that = new StockTransactionSellFragment();
        }
        Bundle args = new Bundle();
        args.putString("stock_name",name);
        args.putString("stock_exchange",exchange);
        args.putString("stock_id",id);
        that.setArguments(args);
        return that;
    }

    /**
     * PRICE is a limit order using the price field. MARKET hides the price row and leaves the
     * price out of the entrust-count request.
     */
    public enum OrderType {
        PRICE, MARKET
    }

    /**
     * Which of the two stacked views is visible. The current value is held in mode.
     */
    public enum PageMode {
        TRADE, SEARCH
    };

    public enum TradeSide {
        BUY, SELL
    };

    /**
     * Starts as TRADE and is changed only by registerCallBack. onResume, onPause, onFinished and
     * isValid all branch on it.
     */
    private PageMode mode = PageMode.TRADE;
    private View tradeView;
    private TradePanel tradePanel;
    private View searchView;
    private SearchPanel searchPanel;
    private RelativeLayout rootLayout;
    /**
     * Package-private so TradePanel can bind both edit fields to it. It is added to rootLayout
     * last, so it is drawn above both pages at the bottom.
     */
    StockTransKeyboardView keyboard;

    /**
     * Read when TradePanel is constructed in onCreate (the side field) and again in reset and the
     * keyboard binding. It must therefore return a fixed value that is ready before onCreate.
     */
    protected abstract TradeSide getTradeSide();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole view tree is built here rather than in onCreateView. The panels therefore
        // exist before any lifecycle callback or host call reaches them.
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(getContext());
        keyboard = new StockTransKeyboardView(getContext());
        // The keyboard starts hidden. isValid later hides it with the argument true when it is
        // shown.
        keyboard.hideKeyboard(false);
        tradeView = getActivity().getLayoutInflater().inflate(R.layout.stock_transaction_trade_fragment, null);
        // the trade page shows its own title: the layout's bar belongs to the old single trade screens
        tradeView.findViewById(R.id.titlebar).setVisibility(View.GONE);
        tradePanel = new TradePanel(tradeView);
        searchView = getActivity().getLayoutInflater().inflate(R.layout.stock_transaction_search_fragment, null);
        searchPanel = new SearchPanel(searchView);
        // The keyboard gets full width, a fixed height of 185 dp and is pinned to the bottom. Both
        // pages fill the parent underneath it.
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 185.0F));
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(tradeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(keyboard,  layout);
        // Arguments exist whenever the fragment came from create(). Missing or null strings fall
        // back to "", which setStock treats as no stock.
        if (getArguments() != null) {
            String name = getArguments().getString("stock_name" , "");
            String id = getArguments().getString("stock_id" , "");
            String exchange = getArguments().getString("stock_exchange" , "");
            tradePanel.setStock(name,exchange,id);
        }

        // Forces trade mode at start. This hides the search view, stops its loader and activates
        // the trade panel, which sets the order type to PRICE.
        registerCallBack(PageMode.TRADE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the single layout built in onCreate instead of inflating a new one.
        return rootLayout;
    }

    @Override
    public void onValidated(String stockName, String stockExchange, String stockId) {
        registerCallBack(PageMode.TRADE);
        tradePanel.setStock(stockName, stockExchange, stockId);
    }

    @Override
    public void onFinished() {
        if (mode == PageMode.TRADE) {
            if (!TextUtils.isEmpty(tradePanel.stockId) && !TextUtils.isEmpty(tradePanel.exchange)) {
                //如果需要从网络加载
                if (tradePanel.quote == null && !TextUtils.isEmpty(tradePanel.stockId)) {
                    tradePanel.loadTradeDetails();
                    notifyRefreshing(true);
                } else {
                    // Set before the host is asked, so the flag is already true when the refresh
                    // it records comes back.
                    tradePanel.refreshPending = true;
                    requestRefresh();
                    notifyRefreshing(true);
                }
            } else {
                tradePanel.refreshLayout.onPullDownRefreshComplete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode == PageMode.TRADE && tradePanel != null) {
            tradePanel.activate();
        } else if (mode == PageMode.SEARCH && searchPanel != null) {
            registerCallBack(PageMode.TRADE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mode == PageMode.TRADE && tradePanel != null) {
            tradePanel.pause();
        } else if (mode == PageMode.SEARCH && searchPanel != null) {
            searchPanel.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tradePanel != null) {
            notifyTrendProvider(tradePanel.trendCallback);
        }
    }

    // ////////////////////////////////////////////////////
    //   模式切换
    // ///////////////////////////////////////////////////
    final void registerCallBack(PageMode mode) {
        // The only place mode changes. The outgoing panel is paused before the incoming one is
        // activated, and the system soft keyboard is hidden after every switch.
        this.mode = mode;
        if (mode == PageMode.TRADE) {
            tradeView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            searchPanel.pause();
            tradePanel.activate();
        } else {
            tradeView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            tradePanel.pause();
            searchPanel.activate();
        }
        CommonUtil.hideSoftKeyboard(getActivity());
    }

    // ///////////////////////////////////////////////////////////////////////
    //   与宿主Activity的交流
    // ///////////////////////////////////////////////////////////////////////
    final void notifyStockSelected(String name, String code, String market) {
        // Forwards a chosen stock to the host's onResult. Like the other notify methods, it does
        // nothing when the activity is not a StockTrendCallback.
        if (getActivity() instanceof StockTrendCallback) {
            ((StockTrendCallback)getActivity()).onResult(name, code,market);
        }
    }

    /**
     * Drives the host's loading indicator. setStock and onFinished pass true here.
     */
    final void notifyRefreshing(boolean loading) {
        if (getActivity() instanceof StockTrendCallback) {
            ((StockTrendCallback)getActivity()).setLoading(loading);
        }
    }

    /**
     * Asks the host to load data for stockId and report to the given listener.
     */
    final void notifyTrendProviderFor(String stockId, StockTrendDataProvideService.TrendListener listener) {
        if (getActivity() instanceof StockTrendCallback) {
            ((StockTrendCallback)getActivity()).loadData(stockId, listener);
        }
    }

    /**
     * Private because only setStock and onDestroy use it, each time with trendCallback.
     */
    private void notifyTrendProvider(StockTrendDataProvideService.TrendListener listener) {
        if (getActivity() instanceof StockTrendCallback) {
            ((StockTrendCallback)getActivity()).registerListener(listener);
        }
    }

    /**
     * Reaches the host's onComplete. onFinished calls it after setting refreshPending.
     */
    final void requestRefresh() {
        if (getActivity() instanceof StockTrendCallback) {
            ((StockTrendCallback)getActivity()).onComplete();
        }
    }

    @Override
    public boolean isValid() {
        boolean handled = false;
        if (keyboard != null) {
            if (keyboard.isShown()) {
                keyboard.hideKeyboard(true);
                handled = true;
            } else if (mode == PageMode.SEARCH) {
                //搜索界面返回交易界面
                registerCallBack(PageMode.TRADE);
                handled = true;
            }
        }
        return handled;
    }

    // ///////////////////////////////////////////////////////////////////////
    //   交易界面面板
    // ///////////////////////////////////////////////////////////////////////
    abstract class BasePanel {
        /**
         * Explicit reference to the enclosing fragment for the panel's helpers.
         */
        final StockTradeFragment tradeFragment = StockTradeFragment.this;
        boolean activated;
        /**
         * initialize runs only on the first activation, while refresh runs on every one. Code that
         * must run once belongs in initialize.
         */
        final void activate() {
            if (!activated) {
                initialize();
                activated = true;
            }
            refresh();
        }
        abstract void initialize();
        abstract void refresh();
        abstract void pause();
    }

    /**
     * Trade page for one stock. The constructor looks up views and wires shared listeners.
     * setStock clears state and starts loadTradeDetails. setOrderType and the text watchers lead
     * to updateState and requestEntrustCount.
     */
    class TradePanel extends BasePanel {
        RefreshViewLayout refreshLayout; //交易界面的刷新控件
        /**
         * Shown by updateState as the maximum that can be bought or sold whenever price or count
         * is empty or the order is MARKET.
         */
        int maxCount;                       //最大可买卖数量
        View topLayout;                     //股票名称｜控制盈亏图
        View searchBarLayout;               //搜索栏容器
        View briefLayout;                   //股票基础信息容器
        TextView nameView;                  //股票名称
        TextView idView;                    //股票代码
        TextView priceView;                 //现价文本
        TextView profitView;                //盈亏百分比
        LinearLayout fiveLevelLayout;       //五档报盘
        View[] fiveLevelRows;               //五档报盘行
        TextView highView;                  //最高点
        TextView lowView;                   //最低点
        View entrustLayout;                 //委托类型切换
        TextView entrustHintView;           //委托类型提示
        View priceRowLayout;                //价格行
        View marketRowView;                 //市价委托
        View plusPriceLayout;               //加价格按钮块
        View subPriceLayout;                //减价格按钮块
        View plusCountLayout;               //加数量按钮块
        View subCountLayout;                //减少数量按钮块
        StockKeyboardBindEditText priceEdit;//价格输入框
        StockKeyboardBindEditText countEdit;//数量输入框
        TextView priceHintView;             //价格提示信息
        TextView profitHintView;            //价格变化百分比
        TextView countHintView;             //数量提示信息
        TextView resultCountView;           //总计/最多可买/最多可卖
        TextView resultHintView;            //总计/最多可买/最多可卖
        Button fullCountButton;             //全仓
        Button countButton13;               //1/3仓
        Button countButton12;               //1/2仓
        Button countButton14;               //1/4仓
        Button orderButton;                 //下单按钮

        /**
         * Reset to PRICE by reset and by refresh, so a MARKET choice lasts only until the next
         * activation.
         */
        OrderType orderType = OrderType.PRICE;    //下单类型:限价委托/市价委托
        /**
         * Fixed when the panel is built in onCreate, from the subclass's getTradeSide.
         */
        TradeSide side = getTradeSide();          //交易类型：买入或卖出
        /**
         * Null until trade details arrive and cleared on each stock change. While null,
         * requestEntrustCount returns at once and updateState hides the result row.
         */
        StockTrade5Bean quote;                    //五档数据
        /**
         * Needed together with quote for the result row. Its mPreClosePrice is the base of the
         * change percent.
         */
        StockMarketSnapshotResponse.MarketSnapshotItem snapshot; //行情快照
        /**
         * One listener per panel, reused for every stock. It is passed to the host on stock change
         * and on destroy.
         */
        StockTrendDataProvideService.TrendListener trendCallback = new MarketSnapshotListener(this);

        boolean refreshPending;             //是否有待处理的刷新
        String stockName;                   //股票名
        String stockId;                     //股票代码
        String exchange;					//市场

        /**
         * Each listener is created once and shared by several views. priceClick, for example,
         * serves all ten five-level price cells plus the high and low views, so handlers must tell
         * views apart themselves.
         */
        View.OnClickListener priceClick = new PriceTextClickListener(this);
        View.OnClickListener quantityStepClick = new QuantityStepClickListener(this);
        View.OnClickListener priceStep = new PriceStepClickListener(this);
        View.OnClickListener quickCount = new QuantityRatioClickListener(this);
        View.OnClickListener entrustClick = new PriceTypeSelectClickListener(this);
        View.OnClickListener orderClick = new OrderSubmitClickListener(this);
        TextWatcher priceWatcher = new RefreshTimerHolder(this);
        TextWatcher countWatcher = new CountTextWatcher(this);
        InputFilter priceFilter = new PriceInputFilter(this);

        TradePanel(View mainView) {
            // 下拉刷新
            refreshLayout = (RefreshViewLayout) mainView.findViewById(R.id.stock_refresh);
            // The pull-down listener receives both the panel and the fragment.
            refreshLayout.setPullDownRefreshListener(new PullDownRefreshListener(this, StockTradeFragment.this) , new PullRefreshHeaderView2(StockTradeFragment.this.getActivity()));
            refreshLayout.getContentView();

            topLayout = mainView.findViewById(R.id.stock_v3_trans_ll_stock_top);
            searchBarLayout = mainView.findViewById(R.id.stock_ll_searchbar);
            briefLayout = mainView.findViewById(R.id.stock_v3_trans_ll_stock_brief);
            nameView = (TextView) briefLayout.findViewById(R.id.stock_v3_trans_tv_name);
            idView = (TextView) briefLayout.findViewById(R.id.stock_v3_trans_tv_id);
            priceView = (TextView) briefLayout.findViewById(R.id.stock_v3_trans_tv_price);
            profitView = (TextView) briefLayout.findViewById(R.id.stock_v3_trans_tv_profit);
            fiveLevelLayout = (LinearLayout)mainView.findViewById(R.id.stock_v3_trans_ll_five);

            // Five rows are inflated in code, each holding one buy level and one sell level.
            fiveLevelRows = new View[5];
            for (int i = 0; i < 5; i++) {
                fiveLevelRows[i] = getActivity().getLayoutInflater().inflate(R.layout.stock_transaction_fiveoffer_item, null);
                FiveOfferHolder item = new FiveOfferHolder();
                item.buyTitle = (TextView)fiveLevelRows[i].findViewById(R.id.stock_v3_trans_tv_five_buy_title);
                item.sellTitle = (TextView)fiveLevelRows[i].findViewById(R.id.stock_v3_trans_tv_five_sell_title);
                item.buyPrice = (TextView)fiveLevelRows[i].findViewById(R.id.stock_v3_trans_tv_five_buy_price);
                item.sellPrice = (TextView)fiveLevelRows[i].findViewById(R.id.stock_v3_trans_tv_five_sell_price);
                item.buyCount = (TextView)fiveLevelRows[i].findViewById(R.id.stock_v3_trans_tv_five_buy_count);
                item.sellCount = (TextView)fiveLevelRows[i].findViewById(R.id.stock_v3_trans_tv_five_sell_count);
                
                // Buy titles run 买1 to 买5 from top to bottom while sell titles run 卖5 to 卖1. Row i
                // pairs buy level i+1 with sell level 5-i; row 0, for example, shows 买1 beside 卖5.
                item.buyTitle.setText("买" + (i + 1));
                item.sellTitle.setText("卖" + (5-i));
                item.buyPrice.setOnClickListener(priceClick);
                item.sellPrice.setOnClickListener(priceClick);
                
                // The holder is kept as the row's tag, and reset reads it back from there.
                fiveLevelRows[i].setTag(item);
                // Each row is 25 dp high, so the five-level block takes 125 dp.
                int height = CommonUtil.dip2px(getContext(), 25.0F);
                fiveLevelLayout.addView(fiveLevelRows[i], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
            }

            highView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_high);
            lowView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_low);
            entrustLayout = mainView.findViewById(R.id.stock_v3_trans_ll_entrust);
            entrustHintView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_entrust_hint);
            priceRowLayout = mainView.findViewById(R.id.stock_v3_trans_ll_entrust_price);
            marketRowView = mainView.findViewById(R.id.stock_v3_trans_tv_entrust_market);
            plusPriceLayout = mainView.findViewById(R.id.stock_v3_trans_ll_plus_price);
            subPriceLayout = mainView.findViewById(R.id.stock_v3_trans_ll_sub_price);
            plusCountLayout = mainView.findViewById(R.id.stock_v3_trans_ll_plus_count);
            subCountLayout = mainView.findViewById(R.id.stock_v3_trans_ll_sub_count);
            priceEdit = (StockKeyboardBindEditText)mainView.findViewById(R.id.stock_v3_trans_et_price);
            countEdit = (StockKeyboardBindEditText)mainView.findViewById(R.id.stock_v3_trans_et_count);
            priceHintView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_hint_price);
            profitHintView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_hint_price_profit);
            countHintView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_hint_count);
            resultCountView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_result_count);
            resultHintView = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_result_hint);
            fullCountButton = (Button)mainView.findViewById(R.id.stock_v3_trans_btn_count_full);
            countButton13 = (Button)mainView.findViewById(R.id.stock_v3_trans_btn_count_13);
            countButton12 = (Button)mainView.findViewById(R.id.stock_v3_trans_btn_count_12);
            countButton14 = (Button)mainView.findViewById(R.id.stock_v3_trans_btn_count_14);
            orderButton = (Button)mainView.findViewById(R.id.stock_v3_trans_btn_order);

            // Button background and label follow the side fixed at construction.
            if (side == TradeSide.SELL) {
                orderButton.setBackgroundResource(R.drawable.stock_v3_btn_keyboard_sell_selector);
                orderButton.setText("卖出下单");
            } else {
                orderButton.setBackgroundResource(R.drawable.stock_v3_btn_keyboard_buy_selector);
                orderButton.setText("买入下单");
            }

            // Taps on the stock name area are handled by SearchClickListener with access to both
            // the panel and the fragment.
            topLayout.setOnClickListener(new SearchClickListener(this, StockTradeFragment.this));
            highView.setOnClickListener(priceClick);
            lowView.setOnClickListener(priceClick);
            // Both edit fields get validators. updateState enables the order button from their
            // isInputValid results.
            priceEdit.setJudgeDelegate(new PriceInputValidator(this, StockTradeFragment.this));
            countEdit.setJudgeDelegate(new VolumeInputValidator(this, StockTradeFragment.this));
            priceEdit.addTextChangedListener(priceWatcher);
            countEdit.addTextChangedListener(countWatcher);
            plusPriceLayout.setOnClickListener(priceStep);
            subPriceLayout.setOnClickListener(priceStep);
            plusCountLayout.setOnClickListener(quantityStepClick);
            subCountLayout.setOnClickListener(quantityStepClick);
            // setFilters replaces every filter set on the field before, so priceFilter is the
            // price field's only input filter.
            priceEdit.setFilters(new InputFilter[]{priceFilter});
            fullCountButton.setOnClickListener(quickCount);
            countButton12.setOnClickListener(quickCount);
            countButton13.setOnClickListener(quickCount);
            countButton14.setOnClickListener(quickCount);
            entrustLayout.setOnClickListener(entrustClick);
            orderButton.setOnClickListener(orderClick);            

            // The keyboard style for each field depends on the side, so buy and sell screens get
            // different keyboards.
            if (StockTradeFragment.this.getTradeSide() == TradeSide.BUY) {
                keyboard.bindEditText(priceEdit, StockTransKeyboardView.KeyboardStyle.BUY_AMOUNT);
                keyboard.bindEditText(countEdit, StockTransKeyboardView.KeyboardStyle.BUY_COUNT);
            } else {
                keyboard.bindEditText(priceEdit, StockTransKeyboardView.KeyboardStyle.SELL_AMOUNT);
                keyboard.bindEditText(countEdit, StockTransKeyboardView.KeyboardStyle.SELL_COUNT);
            }
            keyboard.setActionBtnCallback(new ClickRunnable(this, StockTradeFragment.this));
            keyboard.setKeyboardShownCallback(new CollapseRunnable(this, StockTradeFragment.this));

            // Starts every view in its placeholder state. This runs in onCreate before onCreate
            // applies any stock from the arguments.
            reset();
        }

        @Override
        void initialize() {
        }

        @Override
        void refresh() {
            // Every activation reselects PRICE. Through setOrderType, this also refreshes the
            // button state and requests the entrust count again.
            setOrderType(OrderType.PRICE);
        }

        @Override
        void pause() {
        }

        //重置该页面
        void reset() {
            // Texts are cleared unconditionally, but quote, snapshot and the stock fields are left
            // as they are; setStock clears those itself.
            topLayout.setVisibility(View.VISIBLE);
            searchBarLayout.setVisibility(View.VISIBLE);
            briefLayout.setVisibility(View.GONE);
            nameView.setText("--");
            idView.setText("--");
            priceView.setText("--");
            profitView.setText("--");
            highView.setText("--");
            lowView.setText("--");
            priceEdit.setText("");
            profitHintView.setText("");
            countEdit.setText("");
            resultCountView.setText("");
            resultHintView.setText("");
            // getResources needs an attached fragment, so colors, hints and the five-level rows
            // are only reset while the fragment is added.
            if (!StockTradeFragment.this.isAdded()) {
                return;
            }
            priceView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
            profitView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
            highView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
            lowView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
            orderType = OrderType.PRICE;
            entrustHintView.setText("限价委托");
            if (getTradeSide() == TradeSide.SELL) {
                priceHintView.setText("卖出价格");
                countHintView.setText("卖出数量");
            } else {
                priceHintView.setText("买入价格");
                countHintView.setText("买入数量");
            }

            for (int i = 0; i < 5; i++) {
                FiveOfferHolder item = (FiveOfferHolder) fiveLevelRows[i].getTag();
                item.buyPrice.setText("--");
                item.sellPrice.setText("--");
                item.buyCount.setText("--");
                item.sellCount.setText("--");
                item.buyPrice.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                item.sellPrice.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                item.buyCount.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
                item.sellCount.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
            }
        }

        //设置当前股票
        void setStock(String name, String exchange, String id) {
            // Ignored while the fragment is detached. A stock is the same one when id and exchange
            // both match; the name is not compared. The same id with a different exchange
            // therefore reloads.
            if (!StockTradeFragment.this.isAdded()) {
                return;
            }
            if (TextUtils.equals(id, stockId) && TextUtils.equals(this.exchange,exchange)) {
                return;
            }
            quote = null;
            snapshot = null;
            reset();
            // stockId still holds the previous stock here, so the host is notified only when
            // moving away from a real stock.
            if (!TextUtils.isEmpty(stockId)) {
                notifyTrendProvider(trendCallback);
            }

            // The new values are stored even when empty, so a later call with the same empty
            // values hits the early return above.
            this.stockName = name;
            this.stockId = id;
            this.exchange = exchange;

            // All three must be non-empty before the brief is shown and loading starts. Otherwise
            // the search bar from reset stays visible.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || TextUtils.isEmpty(exchange)) {
                return;
            }
            searchBarLayout.setVisibility(View.GONE);
            briefLayout.setVisibility(View.VISIBLE);
            nameView.setText(stockName);
            idView.setText(stockId);
            notifyRefreshing(true);
            loadTradeDetails();
        }
        //从网络获取当前股票的买卖五档报价
        void loadTradeDetails() {
            // Posts stockID and jys to trade details, with TradePriceCallback receiving the result
            // on the fragment's handler. The method has no check of its own for an empty stock;
            // onFinished checks before calling it.
            RequestVo req = new RequestVo();
            req.setRequestUrl("stock-trade/trade-details");
            req.type = "post";
            req.context = getBaseActivity();
            req.flag = RequestVo.FLAG_STOCK_TRADE;
            req.obj = StockTrade5Bean.class;
            req.requestDataMap = new HashMap<String, String>();
            req.requestDataMap.put("stockID", stockId);
            req.requestDataMap.put("jys", exchange);
            RequestDispatcher.dispatch(req, new TradePriceCallback(this, getBaseActivity()), getHandler());
        }
        //请求当前委托能买/卖的数量
        void requestEntrustCount() {
            // Nothing is requested until trade details have produced a quote.
            if (quote == null) {
                return;
            }
            // A limit buy whose price field parses to 0 skips the network and only refreshes the
            // display. A sell at price 0 still sends the request.
            if (orderType == OrderType.PRICE && side == TradeSide.BUY && CommonUtil.parseDoubleOrZero(priceEdit.getText().toString()) == 0.0) {
                // 限价买入，价格为0，不请求网络
                updateState();
                return ;
            }

            RequestVo req = new RequestVo();
            req.setRequestUrl("stock-trade/entrust-cnt");
            req.type = "post";
            req.context = getBaseActivity();
            req.flag = RequestVo.FLAG_STOCK_TRADE;
            req.obj = StockEntrustCntResponse.class;
            req.requestDataMap = new HashMap<String, String>();
            // The price is sent only for limit orders. type is "1" for buy and "2" for sell;
            // orderType is "0" for limit and "1" for market.
            if (orderType == OrderType.PRICE) {
                req.requestDataMap.put("price", priceEdit.getText().toString());
            }
            req.requestDataMap.put("stockID", stockId);
            req.requestDataMap.put("jys", exchange);
            if (side == TradeSide.BUY) {
                req.requestDataMap.put("type", "1");
            } else {
                req.requestDataMap.put("type", "2");
            }
            if (orderType == OrderType.PRICE) {
                req.requestDataMap.put("orderType", "0");
            } else {
                req.requestDataMap.put("orderType", "1");
            }
            RequestDispatcher.dispatch(req, new EntrustCountCallback(this, getBaseActivity()), getHandler());
        }

        //设置委托类型
        void setOrderType(OrderType type) {
            // Switching to MARKET hides the price row and percent hint, fades the market row in
            // and disables price input. PRICE shows them again.
            orderType = type;
            if (orderType == OrderType.PRICE) {
                entrustHintView.setText("限价委托");
                priceRowLayout.setVisibility(View.VISIBLE);
                marketRowView.setVisibility(View.GONE);
                profitHintView.setVisibility(View.VISIBLE);
                priceEdit.setEnabled(true);
            } else {
                entrustHintView.setText("市价委托");
                priceRowLayout.setVisibility(View.GONE);
                marketRowView.setVisibility(View.VISIBLE);
                profitHintView.setVisibility(View.GONE);
                new FadeAnimation(marketRowView).start();
                priceEdit.setEnabled(false);
            }
            // Setting the same text again runs the price TextWatchers once more. The next line
            // puts the cursor back at the end, where setText would otherwise not leave it.
            priceEdit.setText(priceEdit.getText().toString());
            priceEdit.setSelection(priceEdit.getText().length());
            // The display is updated before the count request goes out, so the button state is
            // correct while the request is pending.
            updateState();
            requestEntrustCount();
        }
        //按最小价位补齐小数位
        final String formatPrice(double price) {
            // Pads the price with zeros to as many decimals as the tick size has; without a quote
            // the tick is 0.01. If StockUtils.decimalPlaces gives 2 for the tick, 10.5 becomes
            // "10.50" and 10.0 becomes "10.00". Extra digits such as in 10.123 are never cut.
            double minimal = 0.01;
            if (quote != null) {
              minimal = quote.mMinimalPrice;
            }
            StringBuffer sb = new StringBuffer("" + price);
            int pointLocation = sb.indexOf(".");
            if (pointLocation < 0) {
                sb.append('.');
                pointLocation = sb.indexOf(".");
            }
            while (sb.length() - pointLocation < StockUtils.decimalPlaces("" + minimal) + 1) {
                sb.append('0');
            }
            return sb.toString();
        }

        void updateState() {
            // Returns while detached because the steps below use getResources.
            if (!StockTradeFragment.this.isAdded()) {
                return;
            }
            // 设置交易按钮是否可点击
            if (orderType == OrderType.PRICE) {
                // A limit order needs valid price and count, and a market order only a valid
                // count. With no stock the button is disabled regardless, because the empty check
                // runs after.
                orderButton.setEnabled(priceEdit.isInputValid() && countEdit.isInputValid()) ;
            } else {
                orderButton.setEnabled(countEdit.isInputValid());
            }
            if (TextUtils.isEmpty(stockId)) {
                orderButton.setEnabled(false);
            }
            //是否显示总计/最多可买/最多可卖
            if (quote == null || snapshot == null) {
                resultHintView.setVisibility(View.GONE);
                resultCountView.setVisibility(View.GONE);
                return;
            } else {
                resultHintView.setVisibility(View.VISIBLE);
                resultCountView.setVisibility(View.VISIBLE);
            }

            //总计/最多可买/最多可卖
            if (TextUtils.isEmpty(priceEdit.getText()) || TextUtils.isEmpty(countEdit.getText()) || orderType == OrderType.MARKET) {
                if (side == TradeSide.SELL) {
                    resultHintView.setText("最多可卖");
                    resultCountView.setText("" + maxCount);
                } else if (orderType != OrderType.MARKET && TextUtils.isEmpty(priceEdit.getText())) {
                    resultCountView.setText("");
                    resultHintView.setText("");
                } else {
                    resultHintView.setText("最多可买");
                    resultCountView.setText("" + maxCount);
                }
            } else {
                try {
                    // Price times count is rounded half up to 3 places through its string form.
                    // 1.1 × 3 gives 3.3000000000000003 as a double, and it is shown as "3.3".
                    double price = Double.parseDouble(priceEdit.getText().toString());
                    double count = Double.parseDouble(countEdit.getText().toString());
                    double result = price * count;
                    String t = ""+result;
                    BigDecimal b = new BigDecimal(t);
                    result = b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    resultCountView.setText(""+result);
                } catch (Exception e) {
                    // Text that does not parse shows 0 in gray.
                    resultCountView.setText("0");
                    resultCountView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
                }
                resultHintView.setText("总计");
            }

            //涨幅提示
            if (TextUtils.isEmpty(priceEdit.getText()) || snapshot == null) {
                profitHintView.setText("");
                profitHintView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
                return ;
            }
            try {
                // Despite its name, percent holds the entered price. h = (price − preClose) /
                // preClose × 100, rounded to 2 places. Price 10.50 against preClose 10.00 gives
                // 5.0. A zero preClose gives Infinity or NaN, whose string BigDecimal rejects, so
                // the catch clears the hint.
                double percent = Double.parseDouble(priceEdit.getText().toString());
                double pre = Double.parseDouble(snapshot.mPreClosePrice);
                double h = (percent - pre) / pre * 100;
                String t = ""+h;
                BigDecimal b = new BigDecimal(t);
                h = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (h == 0) {
                    profitHintView.setText("0.00%");
                    profitHintView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
                } else {
                    String p = "" + h;
                    // Pads to two decimals, so 5.0 becomes "5.00". Positive values get a "+" next,
                    // giving "+5.00%". Negative values already carry "-".
                    while (p.length() - p.indexOf('.') <= 2) {
                        p += '0';
                    }
                    if (h > 0 ) {
                        p = "+" + p;
                    }
                    profitHintView.setText(p + "%");
                    profitHintView.setTextColor(StockUtils.getChangeColor(getBaseActivity(), priceEdit.getText().toString(), snapshot.mPreClosePrice));
                }
            } catch (Exception e) {
                // A failed parse, including a null preClose, clears the hint.
                profitHintView.setText("");
                profitHintView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
            }
        }
        
        /**
         * Holds the six views of one five-level row and is stored as that row's tag.
         */
        class FiveOfferHolder {
            TextView buyTitle;
            TextView sellTitle;
            TextView buyPrice;
            TextView sellPrice;
            TextView buyCount;
            TextView sellCount;
        }

        // ///////////////////////////////////////////////////////////
        // 动画
        // /////////////////////////////////////////////////////////
        class FadeAnimation extends AnimationUtil.AnimationTask {
            /**
             * Fades the target over 500 ms by setting alpha to the factor AnimationUtil supplies.
             * The end callback forces alpha to 1.
             */
            View target;
            public FadeAnimation(View target) {
                super(target, 500);
                this.target = target;
            }
            @Override
            public void onAnimationUpdate(float factor) {
                target.setAlpha(factor);
            }
            @Override
            public void onAnimationEnd() {
                target.setAlpha(1.0f);
            }
        }

        /**
         * Grows and shrinks the targets over 300 ms. Up to factor 0.7 the pulse rises from 0 to 1,
         * then it falls back to 0 at 1.0. Scale is 1 + 0.2 × pulse, peaking at 1.2. Factor 0.35
         * and factor 0.85 both give scale 1.1.
         */
        class PulseAnimation extends AnimationUtil.AnimationTask {
            TextView[] targets;
            public PulseAnimation(TextView... targets) {
                // At least one view must be passed, since the first one is handed to the
                // superclass.
                super(targets[0], 300);
                this.targets = targets;
                if (this.targets == null) {
                }
            }
            @Override
            public void onAnimationUpdate(float factor) {
                if (targets == null) {
                    return ;
                }
                if (factor <= 0.7f) {
                    factor = factor / 0.7f;
                } else {
                    factor = (1f - factor) / 0.3f;
                }
                for (int i = 0; i < targets.length; i++) {
                    targets[i].setScaleX(factor * 0.2f + 1.0f);
                    targets[i].setScaleY(factor * 0.2f + 1.0f);
                }
            }
            @Override
            public void onAnimationEnd() {
                if (targets == null) {
                    return ;
                }
                for (int i = 0; i < targets.length; i++) {
                    // The end callback restores normal scale on every target.
                    targets[i].setScaleX(1.0f);
                    targets[i].setScaleY(1.0f);
                }
            }
        }
    }

    /**
     * Search page. The holdings list is visible while the keyword is empty; once there is text,
     * the results list is shown instead. Keyword changes are debounced by delayHandler, and the
     * holdings list reloads through loadController.
     */
    class SearchPanel extends BasePanel {
        View cancelView;                        //取消按钮
        EditText keywordEdit;                   //搜索关键字
        View holdLayout;                        //持仓列表
        View searchResultLayout;                //搜索结果
        StockV3LoadStateLayout holdStateLayout; //持仓列表加载状态
        RefreshListView holdListView;           //持仓列表
        RefreshListView searchListView;         //搜索结果列表
        HoldListAdapter holdAdapter;            //持仓列表适配器
        SearchAdapter searchAdapter;            //搜索结果适配器
        TextView searchResultHint;              //是否为空的提示
        /**
         * Set true on the first request. While it stays true, requestHoldList returns at once.
         */
        boolean holdRequested = false;

        /**
         * Started only when the keyword is empty and the holdings state is NORMAL. It is stopped
         * while a keyword is present and on pause.
         */
        PeriodicHandler loadController = new DelayedRefreshTask(this);
        /**
         * Carries message 0, which onKeywordChanged reposts so that only the last change inside
         * 500 ms is delivered.
         */
        Handler delayHandler = new MessageDispatchHandler(this);

        SearchPanel(View mainView) {
            cancelView = mainView.findViewById(R.id.stock_v3_trans_tv_cancel);
            keywordEdit = (EditText)mainView.findViewById(R.id.stock_v3_trans_et_keyword);
            holdLayout = mainView.findViewById(R.id.stock_v3_trans_ll_hold);
            searchResultLayout = mainView.findViewById(R.id.stock_v3_trans_ll_search_result);
            holdStateLayout = (StockV3LoadStateLayout)mainView.findViewById(R.id.stock_v3_trans_ls_hold);
            holdListView = (RefreshListView)mainView.findViewById(R.id.stock_v3_trans_lv_hold);
            searchListView = (RefreshListView)mainView.findViewById(R.id.stock_v3_trans_lv_search_result);
            searchResultHint = (TextView)mainView.findViewById(R.id.stock_v3_trans_tv_search_result);

            // The retry listener, cancel button and keyword watcher each get the panel and the
            // fragment.
            holdStateLayout.setStatusClickListener(new LoadStateRetryListener2(this, StockTradeFragment.this));
            cancelView.setOnClickListener(new TradeTabClickListener(this, StockTradeFragment.this));
            keywordEdit.addTextChangedListener(new KeywordTextWatcher(this, StockTradeFragment.this));
        }

        @Override
        void initialize() {
            // Runs on the first activation only. It fetches holdings with the loading indicator
            // and installs the search adapter. The holdings adapter is not created here.
            requestHoldList(true);
            searchAdapter = new SearchAdapter();
            searchListView.setAdapter(searchAdapter);
        }

        @Override
        void refresh() {
            // Every activation starts with an empty keyword and slides both layouts back in from
            // the right.
            keywordEdit.setText("");
            // 先恢复布局
            new ViewSlideAnimation(holdLayout, searchResultLayout).start();
        }

        @Override
        void pause() {
            // Stops the periodic loader. A pending delayed keyword message is not removed.
            loadController.stop();
        }

        final void onKeywordChanged(String keyword) {
            // An empty keyword shows holdings. Periodic reloading restarts only if the list loaded
            // normally, not while it is loading or failed.
            if (keyword.length() == 0) {
                //显示持仓
                holdLayout.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
                if (holdStateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.NORMAL) {
                    loadController.start();
                }
            } else {
                //隐藏持仓
                holdLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
                loadController.stop();
            }

            // Removing before reposting leaves one message pending. Typing three characters within
            // 500 ms therefore delivers one message, 500 ms after the last one.
            delayHandler.removeMessages(0);
            delayHandler.sendEmptyMessageDelayed(0, 500);
        }

        //请求持仓数据
        final void requestHoldList(boolean showLoading) {
            // Repeated calls are dropped while holdRequested is true, so at most one request is
            // pending through this method.
            if (holdRequested) {
                return;
            }
            holdRequested = true;
            // The loading indicator is optional, so a reload can run without replacing the visible
            // list.
            if (showLoading) holdStateLayout.showLoading();
            // The holdings request sends an empty parameter map and is answered through
            // HoldStockCallback.
            RequestVo req = new RequestVo();
            req.flag = RequestVo.FLAG_STOCK_TRADE;
            req.setRequestUrl("stock-trade/trade-list");
            req.type = "post";
            req.context = getBaseActivity();
            req.obj = StockHoldResponse.class;
            req.requestDataMap = new HashMap<String, String>();
            RequestDispatcher.dispatch(req, new HoldStockCallback(this, getBaseActivity()), getHandler());
        }

        /**
         * Holdings list with one section whose header comes from its own layout. A null items list
         * yields zero rows.
         */
        class HoldListAdapter extends BaseSectionAdapter {
            final SearchPanel panel = SearchPanel.this;
            List<StockHoldListItem> items;
            HoldListAdapter(List<StockHoldListItem> items) {
                super(getBaseActivity());
              this.items = items;
            }
            @Override
            public int getCount(int section) {
                return items == null ? 0 : items.size();
            }
            @Override
            public int getSectionCount() {
                return 1;
            }
            @Override
            public View getSectionView(View convertView, final int section) {
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_transaction_search_holdlist_section, null);
                }
                return convertView;
            }
            @Override
            protected Object getItem(int section, int position) {
                // Returns the position, not the holding.
                return position;
            }
            @Override
            protected View getItemView(View convertView, int section, int position) {
                HoldItemHolder item;
                if (convertView == null) {
                    item = new HoldItemHolder();
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_transaction_search_holdlist_list_item, null);
                    item.nameView = (TextView)convertView.findViewById(R.id.tv_stock_transaction_item_stockname);
                    item.idView = (TextView)convertView.findViewById(R.id.tv_stock_transaction_item_stockid);
                    item.profitRateView = (TextView)convertView.findViewById(R.id.tv_stock_transaction_item_profitrate);
                    item.profitView = (TextView)convertView.findViewById(R.id.tv_stock_transaction_item_profit);
                    item.activeAmountView = (TextView)convertView.findViewById(R.id.tv_stock_transaction_item_activeamount);
                    item.holdAmountView = (TextView)convertView.findViewById(R.id.tv_stock_transaction_item_holdamount);
                    convertView.setTag(item);
                } else {
                    item = (HoldItemHolder)convertView.getTag();
                }
                // Data is read from items by position, so items must not change between getCount
                // and binding.
                StockHoldListItem data = items.get(position);
                item.nameView.setText(data.mStockName + data.getStockTypeDesc());
                item.idView.setText(data.mCost);
                item.activeAmountView.setText(data.getActiveStockAmount());
                item.holdAmountView.setText(data.getHoldStockAmount());
                item.profitView.setText(data.getProfit());
                item.profitRateView.setText(data.getProfitRate());
                // Profit is shown red with a "+" prefix and loss green with the text unchanged;
                // anything else is gray. The prefix is added to text set just above, so reused
                // rows never get "++". Every branch sets the colors because rows are recycled.
                if (data.mProfitStatus == StockHoldListItem.STATUS_PROFIT) {
                    item.profitView.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                    item.profitRateView.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                    item.profitRateView.setText("+"+item.profitRateView.getText());
                    item.profitView.setText("+"+item.profitView.getText());
                } else if (data.mProfitStatus == StockHoldListItem.STATUS_LOSS) {
                    item.profitView.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                    item.profitRateView.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                    item.profitRateView.setText(""+item.profitRateView.getText());
                    item.profitView.setText(""+item.profitView.getText());
                } else {
                    item.profitView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                    item.profitRateView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                }
                // A fresh listener bound to this row's data is set on each bind, replacing the one
                // from the row's previous use.
                convertView.setOnClickListener(new HoldItemClickListener(this, data));
                return convertView;
            }
            private class HoldItemHolder {
                public TextView nameView;
                public TextView idView;
                public TextView activeAmountView;
                public TextView holdAmountView;
                public TextView profitView;
                public TextView profitRateView;
            }
        }

        /**
         * Search results list backed by results, which getView reads by position.
         */
        class SearchAdapter extends BaseAdapter {
            final SearchPanel panel = SearchPanel.this;
            LinkedList<StockSearchRespBean> results = new LinkedList<>();
            /**
             * An empty keyword clears the results at once without a request. Otherwise the keyword
             * is posted with the open-access flag, and the response goes to SearchResultCallback
             * with this adapter.
             */
            void search(String keyword) {
                if (TextUtils.isEmpty(keyword)) {
                    results.clear();
                    notifyDataSetChanged();
                    return ;
                }
                RequestVo req = new RequestVo();
                req.setRequestUrl("stock-info/search");
                req.type = "post";
                req.context = getBaseActivity();
                req.flag = RequestVo.FLAG_STOCK_OPEN;
                req.obj = BaseStockSearchRespListBean.class;
                req.requestDataMap = new HashMap<String, String>();
                req.requestDataMap.put("keyword", keyword);
                RequestDispatcher.dispatch(req, new SearchResultCallback(this, getBaseActivity()), getHandler());
            }
            @Override
            public int getCount() {
                return results.size();
            }
            @Override
            public Object getItem(int position) {
                // Returns the position rather than the result bean, like the holdings adapter.
                return position;
            }
            @Override
            public long getItemId(int position) {
                return position;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SearchItemHolder item;
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_transaction_search_trade_item, null);
                    item = new SearchItemHolder();
                    item.nameView = (TextView)convertView.findViewById(R.id.tv_stock_trans_search_adapteritem_stockname);
                    item.idView = (TextView)convertView.findViewById(R.id.tv_stock_trans_search_adapteritem_stockid);
                    item.shortView = (TextView)convertView.findViewById(R.id.tv_stock_trans_search_adapteritem_short);
                    convertView.setTag(item);
                } else {
                    item = (SearchItemHolder)convertView.getTag();
                }
                // results is a LinkedList, so get(position) walks the list on every bind.
                StockSearchRespBean data = results.get(position);
                item.nameView.setText(data.getStockName());
                item.idView.setText(data.getStockID());
                item.shortView.setText(data.mFirstLetter);
                // Each bind sets a new click listener carrying this row's bean.
                convertView.setOnClickListener(new SearchItemClickListener(this, data));
                return convertView;
            }
            class SearchItemHolder {
                TextView nameView;
                TextView idView;
                TextView shortView;
            }
        }

        /**
         * 持仓/搜索结果左右滑动动画
         */
        class ViewSlideAnimation extends AnimationUtil.AnimationTask {
            /**
             * The views slid together, all sharing one animation clock.
             */
            View[] views;
            /**
             * Sets every target to screen width, then slides them in from the right over 300 ms by
             * shrinking the left margin. onAnimationEnd resets the margin to 0. The targets must have
             * MarginLayoutParams, or the cast fails.
             */
            public ViewSlideAnimation(View... targets) {
                super(targets[0], 300);
                this.views = targets;
                for (View view : views) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                    lp.width = CommonUtil.getScreenWidth(getBaseActivity());
                    view.setLayoutParams(lp);
                }
            }
            @Override
            public void onAnimationUpdate(float factor) {
                // The width is read on every frame. The left margin shrinks from the full width to
                // 0; with width 1080 and factor 0.25 it is 810.
                int width = CommonUtil.getScreenWidth(getBaseActivity());
                for (View view : views) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                    lp.leftMargin = (int)(width * (1.0f - factor));
                    view.setLayoutParams(lp);
                }
            }
            @Override
            public void onAnimationEnd() {
                // The margins end at exactly 0 whatever the last factor was.
                for (View view : views) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                    lp.leftMargin = 0;
                    view.setLayoutParams(lp);
                }
            }
        }
    }
}
