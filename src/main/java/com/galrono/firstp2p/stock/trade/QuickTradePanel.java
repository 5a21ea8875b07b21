/*
 * Drives the quick-trade order panel and holds the state its helper listener classes in this
 * package read and write: quote, snapshot, side, order type and available count. bindPanel must
 * run before any call that touches views, because it finds every view and attaches the price and
 * volume watchers, the step and preset buttons, the order-type sheet and the order button. Edits
 * and option changes lead into refreshHints, which sets the order button state and the total and
 * price-change hints. They also lead into submitEntrust, which asks the server for the entrust
 * count. Nested animation tasks slide the panel or the keyboard, fade in the market view and pulse
 * buttons.
 */
package com.galrono.firstp2p.stock.trade;

import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockEntrustCntResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;
import com.galrono.firstp2p.stock.ui.StockTradeFragment;
import com.galrono.firstp2p.stock.util.AnimationUtil;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.view.StockKeyboardBindEditText;
import com.galrono.firstp2p.stock.view.StockTransKeyboardView;
import com.galrono.firstp2p.vo.RequestVo;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 委托面板容器
 */
public class QuickTradePanel {

    /**
     * Joined with stockCode to form the stock label in the order confirmation dialog.
     */
    final String stockName;
    /**
     * Sent as the jys parameter in both the count query and the order request.
     */
    final String marketCode;
    /**
     * Sent as stockID; while it is empty, refreshHints keeps the order button disabled.
     */
    final String stockCode;
    private final int tradeMode;
    /**
     * Found by bindPanel and null until then; the slide animations move it through its bottom
     * margin and hide it.
     */
    private View quickTradeView;

    /**
     * Used for inflation, resources, dialogs and toasts, and as the request context and the source
     * of the request tag.
     */
    BaseActivity activity;

    // 键盘和委托面板
    StockTransKeyboardView keyboardView;

    // 快捷委托面板
    View entrustLayout; // 限价委托/市价委托变换按钮
    /**
     * Shows the current order type name, which setPriceType rewrites.
     */
    TextView entrustHintView; // 限价委托/市价委托标记
    /**
     * Only one of this layout and entrustMarketView is visible: limit orders show this one, market
     * orders show the other.
     */
    View entrustPriceLayout;  // 限价委托面板
    View entrustMarketView;   // 市价委托面板
    /**
     * Both price buttons share priceStepListener, which treats this view as plus and every other
     * view as minus.
     */
    View plusPriceView; // 价格增加
    View subPriceView;  // 价格减少
    View plusCountView; // 数量增加
    View subCountView;  // 数量减少
    /**
     * Parsed as the price by the step listener, refreshHints and submitEntrust; setPriceType
     * disables it for market orders but keeps its text.
     */
    StockKeyboardBindEditText priceEdit; // 委托价
    StockKeyboardBindEditText countEdit; // 委托量
    TextView priceHintView;
    /**
     * Shows the percent change of the entered price against the previous close, and is hidden for
     * market orders.
     */
    TextView priceProfitView;
    TextView countHintView;
    TextView resultCountView;
    /**
     * This view and resultCountView are hidden whenever the quote or the snapshot is missing.
     */
    TextView resultHintView;
    /**
     * CountPresetClickListener tells the four preset buttons apart by identity, not by id.
     */
    Button fullButton;
    Button halfButton;
    Button thirdButton;  // 数量快捷标签
    Button quarterButton;  // 数量快捷比例
    /**
     * Its enabled state is set only in refreshHints.
     */
    Button orderButton;  // 下单
    Button cancelButton;  // 取消
    /**
     * Starts as a limit order; setPriceType is the only place here that changes it.
     */
    StockTradeFragment.OrderType priceType = StockTradeFragment.OrderType.PRICE;
    /**
     * Anything other than BUY takes the sell branch in submitEntrust and SubmitOrderAction, while
     * refreshHints checks for SELL explicitly.
     */
    StockTradeFragment.TradeSide tradeSide;
    /**
     * While this is null, submitEntrust and order submission do nothing and the result hints stay
     * hidden; its mMinimalPrice is the price tick.
     */
    StockTrade5Bean tradeQuote;
    /**
     * Supplies mPreClosePrice for the change hint; it is set only through setSnapshot.
     */
    StockMarketSnapshotResponse.MarketSnapshotItem marketSnapshot;
    /**
     * Shown as the most that can be bought or sold, and used as the base for the preset buttons,
     * which do nothing below 100.
     */
    int availableCount;

    // Listener
    View.OnClickListener countStepListener = new QuickPriceClickListener(this);
    /**
     * These listeners are built during field initialisation, before the constructor body runs; the
     * shown ones only keep the panel reference and read its fields when an event arrives.
     */
    View.OnClickListener countAdjustListener = new VolumeStepClickListener(this);
    View.OnClickListener priceStepListener = new PriceStepClickListener(this);
    View.OnClickListener countPresetListener = new CountPresetClickListener(this);
    View.OnClickListener entrustOptionListener = new ActionSheetClickListener(this);
    View.OnClickListener orderListener = new SubmitOrderAction(this);
    TextWatcher priceWatcher = new EntrustPanelHolder(this);
    TextWatcher countWatcher = new CountTextWatcher(this);
    /**
     * Installed in bindViews as the price field's only InputFilter.
     */
    InputFilter priceFilter = new PriceInputFilter(this);

    /**
     * Only stores the arguments; no view is looked up until bindPanel.
     */
    public QuickTradePanel(BaseActivity activity, String stockName, String marketCode,
                    String stockCode, int tradeMode) {
        this.activity = activity;
        this.stockName = stockName;
        this.marketCode = marketCode;
        this.stockCode = stockCode;
        this.tradeMode = tradeMode;
    }

    /**
     * Must be called before isShowing, toggleKeyboard, setPriceType or refreshHints, since they
     * all dereference the views found here.
     */
    public void bindPanel(View view) {
        this.quickTradeView = view.findViewById(R.id.ll_stock_quicktrade);
        this.bindViews(view);
    }

    /**
     * Storing the snapshot does not refresh anything by itself; the next refreshHints call picks
     * it up.
     */
    public void setSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem marketSnapshot) {
        this.marketSnapshot = marketSnapshot;
    }

    public boolean isShowing() {
        // While a slide is running, the answer is the animation's target state rather than the
        // current view state, so a panel in the middle of hiding already reports false.
        return slideAnimation != null ? slideAnimation.isShowing : quickTradeView.isShown();
    }

    /**
     * At most one slide runs at a time; showQuickPanel sets this and
     * PanelSlideAnimation.onAnimationEnd clears it.
     */
    private PanelSlideAnimation slideAnimation;

    /**
     * If the keyboard is already visible, it is hidden. Otherwise the panel slide
     * starts.
     */
    public void toggleKeyboard() {
        if (keyboardView.isShown()) {
            keyboardView.hideKeyboard(true);
        } else {
            this.showQuickPanel();
        }
    }

    /**
     * Cancels any running slide so that two tasks do not drive the same bottom margin, then starts
     * a slide with isShowing false, which lowers the view by its height and leaves it GONE.
     */
    final void showQuickPanel() {
        if (slideAnimation != null) {
            slideAnimation.cancel();
        }
        slideAnimation = new PanelSlideAnimation(quickTradeView, false);
        slideAnimation.start();
    }

    /**
     * Looks up every child by id under the given root and attaches the shared listeners; the casts
     * require the layout to use the matching widget classes.
     */
    private void bindViews(View view) {
        keyboardView = (StockTransKeyboardView) view.findViewById(R.id.stkv_quicktrade);

        entrustLayout = view.findViewById(R.id.stock_v3_trans_ll_entrust);
        entrustHintView = (TextView) view.findViewById(R.id.stock_v3_trans_tv_entrust_hint);

        entrustPriceLayout = view.findViewById(R.id.stock_v3_trans_ll_entrust_price);
        entrustMarketView = view.findViewById(R.id.stock_v3_trans_tv_entrust_market);

        plusPriceView = view.findViewById(R.id.stock_v3_trans_ll_plus_price);
        subPriceView = view.findViewById(R.id.stock_v3_trans_ll_sub_price);
        plusCountView = view.findViewById(R.id.stock_v3_trans_ll_plus_count);
        subCountView = view.findViewById(R.id.stock_v3_trans_ll_sub_count);

        priceEdit = (StockKeyboardBindEditText) view.findViewById(R.id.stock_v3_trans_et_price);
        countEdit = (StockKeyboardBindEditText) view.findViewById(R.id.stock_v3_trans_et_count);
        priceHintView = (TextView) view.findViewById(R.id.stock_v3_trans_tv_hint_price);
        priceProfitView = (TextView) view.findViewById(R.id.stock_v3_trans_tv_hint_price_profit);
        countHintView = (TextView) view.findViewById(R.id.stock_v3_trans_tv_hint_count);
        resultCountView = (TextView) view.findViewById(R.id.stock_v3_trans_tv_result_count);
        resultHintView = (TextView) view.findViewById(R.id.stock_v3_trans_tv_result_hint);


        fullButton = (Button) view.findViewById(R.id.stock_v3_trans_btn_count_full);
        thirdButton = (Button) view.findViewById(R.id.stock_v3_trans_btn_count_13);
        halfButton = (Button) view.findViewById(R.id.stock_v3_trans_btn_count_12);
        quarterButton = (Button) view.findViewById(R.id.stock_v3_trans_btn_count_14);

        orderButton = (Button) view.findViewById(R.id.stock_v3_trans_btn_order);
        cancelButton = (Button) view.findViewById(R.id.stock_v3_trans_btn_cancel);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        priceEdit.setJudgeDelegate(new PriceFieldCheck(this));
        countEdit.setJudgeDelegate(new VolumeFieldCheck(this));

        this.priceEdit.addTextChangedListener(priceWatcher);
        this.countEdit.addTextChangedListener(countWatcher);
        // Each pair of step buttons, and each set of preset buttons, shares a single listener that
        // works out the direction or share from which view was clicked.
        this.plusPriceView.setOnClickListener(priceStepListener);
        this.subPriceView.setOnClickListener(priceStepListener);
        this.plusCountView.setOnClickListener(countAdjustListener);
        this.subCountView.setOnClickListener(countAdjustListener);
        // setFilters replaces any filters declared in the layout, such as a length limit, with
        // priceFilter alone.
        this.priceEdit.setFilters(new InputFilter[] {priceFilter});
        this.fullButton.setOnClickListener(countPresetListener);
        this.halfButton.setOnClickListener(countPresetListener);
        this.thirdButton.setOnClickListener(countPresetListener);
        this.quarterButton.setOnClickListener(countPresetListener);
        this.entrustLayout.setOnClickListener(entrustOptionListener);
        this.orderButton.setOnClickListener(orderListener);

        this.keyboardView.setActionBtnCallback(new PerformClickTask(this));
        this.keyboardView.setKeyboardShownCallback(new TogglePanelTask(this));
    }

    /**
     * Posts an entrust count query built from the current price, side and order type; the reply
     * goes to EntrustCountCallback.
     */
    final void submitEntrust() {
        if (this.tradeQuote == null) {
            return ;
        }
        // A limit buy whose price is empty, unparseable or zero only refreshes the hints and sends
        // nothing; sells and market orders go on to the request.
        if (priceType == StockTradeFragment.OrderType.PRICE && tradeSide == StockTradeFragment.TradeSide.BUY && CommonUtil.parseDoubleOrZero(priceEdit.getText().toString()) == 0) {
            refreshHints();
            return ;
        }
        // 提交数量查询请求
        RequestVo rqv = new RequestVo();
        rqv.setRequestUrl("stock-trade/entrust-cnt");
        rqv.type = "post";
        rqv.context = activity;
        rqv.flag = RequestVo.FLAG_STOCK_TRADE;
        rqv.obj = StockEntrustCntResponse.class;
        rqv.requestDataMap = new HashMap<String, String>();
        // Market orders leave out the price parameter entirely.
        if (priceType == StockTradeFragment.OrderType.PRICE) {
            rqv.requestDataMap.put("price", priceEdit.getText().toString());
        }
        rqv.requestDataMap.put("stockID", stockCode);
        rqv.requestDataMap.put("jys", marketCode);
        // type is 1 for BUY and 2 for anything else; orderType is 0 for a limit order and 1 for a
        // market order, the same codes SubmitOrderAction uses.
        if (tradeSide == StockTradeFragment.TradeSide.BUY) {
            rqv.requestDataMap.put("type", "1");
        } else {
            rqv.requestDataMap.put("type", "2");
        }
        if (priceType == StockTradeFragment.OrderType.PRICE) {
            rqv.requestDataMap.put("orderType", "0");
        } else {
            rqv.requestDataMap.put("orderType", "1");
        }
        RequestDispatcher.dispatch(rqv, new EntrustCountCallback(this, activity), activity.getRequestTag());
    }

    /**
     * Switches between the limit layout (price field enabled) and the market layout (price field
     * disabled, market view faded in), then refreshes the hints and re-queries the count.
     */
    void setPriceType(StockTradeFragment.OrderType priceType) {
        this.priceType = priceType;
        if (this.priceType == StockTradeFragment.OrderType.PRICE) {
            this.entrustHintView.setText("限价委托");
            this.entrustPriceLayout.setVisibility(View.VISIBLE);
            this.entrustMarketView.setVisibility(View.GONE);
            this.priceProfitView.setVisibility(View.VISIBLE);
            priceEdit.setEnabled(true);
        } else {
            this.entrustHintView.setText("市价委托");
            this.entrustPriceLayout.setVisibility(View.GONE);
            this.entrustMarketView.setVisibility(View.VISIBLE);
            this.priceProfitView.setVisibility(View.GONE);
            new FadeAnimation(entrustMarketView).start();
            priceEdit.setEnabled(false);
        }
        // Writing the text back to itself makes setText run priceFilter and the TextWatchers again
        // under the new type; setSelection then puts the cursor back at the end.
        priceEdit.setText(priceEdit.getText().toString());
        priceEdit.setSelection(priceEdit.getText().length());
        this.refreshHints();
        this.submitEntrust();
    }

    /**
     * Pads the price with trailing zeros until it has as many decimals as StockUtils.decimalPlaces
     * reports for the tick.
     */
    String formatPrice(double price) {
        double unit = this.tradeQuote != null ? this.tradeQuote.mMinimalPrice : 0.01d;
        StringBuffer buf = new StringBuffer("" + price);
        int tail = buf.indexOf(".");
        if (tail < 0) {
            buf.append('.');
            tail = buf.indexOf(".");
        }
        // Example: if decimalPlaces gives 2 for a 0.01 tick, "10.5" has its dot at index 2 and
        // length 4, so one zero is appended and the result is "10.50"; longer decimals are never
        // cut.
        while (buf.length() - tail < StockUtils.decimalPlaces("" + unit) + 1) {
            buf.append('0');
        }
        return buf.toString();
    }

    /**
     * Recomputes the order button state, the result line (max buy or sell, or the order total) and
     * the price-change percentage from the current fields.
     */
    void refreshHints() {
        if (this.priceType == StockTradeFragment.OrderType.PRICE) {
            // A limit order needs both fields valid; a market order needs only the volume.
            this.orderButton.setEnabled(this.priceEdit.isInputValid() && this.countEdit.isInputValid());
        } else {
            this.orderButton.setEnabled(this.countEdit.isInputValid());
        }
        if (TextUtils.isEmpty(this.stockCode)) {
            this.orderButton.setEnabled(false);
        }
        // Without both a quote and a snapshot the result line is hidden and the change hint is
        // left as it is.
        if (this.tradeQuote==null || this.marketSnapshot == null) {
            this.resultHintView.setVisibility(View.GONE);
            this.resultCountView.setVisibility(View.GONE);
            return;
        }
        this.resultHintView.setVisibility(View.VISIBLE);
        this.resultCountView.setVisibility(View.VISIBLE);

        // With a field empty, or for a market order, the line shows the available count instead of
        // a total.
        if (TextUtils.isEmpty(this.priceEdit.getText()) || TextUtils.isEmpty(this.countEdit.getText()) || this.priceType == StockTradeFragment.OrderType.MARKET) {
            if (tradeSide == StockTradeFragment.TradeSide.SELL) {
                this.resultHintView.setText("最多可卖");
                this.resultCountView.setText(""+this.availableCount);
            } else {
                // A limit buy with no price yet blanks both result views rather than showing a
                // count.
                if (priceType != StockTradeFragment.OrderType.MARKET && TextUtils.isEmpty(this.priceEdit.getText())) {
                    this.resultCountView.setText("");
                    this.resultHintView.setText("");
                } else {
                    this.resultHintView.setText("最多可买");
                    this.resultCountView.setText(""+this.availableCount);
                }
            }
        } else {
            try {
                // The product goes through a string into BigDecimal and is rounded HALF_UP to 3
                // places; for example 12.345 × 100 shows "1234.5". Parse failures show "0" in
                // gray.
                String val = ""+Double.parseDouble(this.priceEdit.getText().toString()) * Double.parseDouble(this.countEdit.getText().toString());
                double vald = new BigDecimal(val).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                this.resultCountView.setText(""+vald);
            } catch (Exception ex) {
                this.resultCountView.setText("0");
                this.resultCountView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_gray));
            }
            this.resultHintView.setText("总计");
        }
        if (TextUtils.isEmpty(this.priceEdit.getText()) || this.marketSnapshot == null) {
            this.priceProfitView.setText("");
            this.priceProfitView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_gray));
        } else {
            try {
                double doubleprice = Double.parseDouble(this.priceEdit.getText().toString());
                double doublepreclose = Double.parseDouble(this.marketSnapshot.mPreClosePrice);
                // Example: price 11 with a previous close of 10 gives 10.0, shown as "+10.00%";
                // 9.5 gives "-5.00%". A previous close of 0 yields Infinity or NaN, which
                // BigDecimal rejects, so the catch below blanks the hint.
                double profit = (doubleprice - doublepreclose) / doublepreclose * 100;
                String profits = "" + profit;
                double profitd = new BigDecimal(profits).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (profitd != 0d) {
                    profits = "" + profitd;
                    // Appends zeros while fewer than two digits follow the dot, so "10.0" becomes
                    // "10.00".
                    while (profits.length()-profits.indexOf('.')<=2) {
                        profits = profits + "0";
                    }
                    this.priceProfitView.setText((profitd > 0 ? "+" : "") + profits + "%");
                    this.priceProfitView.setTextColor(StockUtils.getChangeColor(activity, this.priceEdit.getText().toString(), this.marketSnapshot.mPreClosePrice));
                } else {
                    this.priceProfitView.setText("0.00%");
                    this.priceProfitView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_gray));
                }
            } catch (Exception ex) {
                this.priceProfitView.setText("");
                this.priceProfitView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_gray));
            }
        }
    }

    /**
     * Slides the keyboard view by animating its top margin over 300ms between 0 (open) and minus
     * 40dp (closed).
     */
    class MarginSlideAnimation extends AnimationUtil.AnimationTask {

        final int marginDp = 40;
        boolean isOpening;
        int marginPx;

        public MarginSlideAnimation(boolean isOpening) {
            super(quickTradeView, 300);
            this.isOpening = isOpening;
            marginPx = CommonUtil.dpToPx(activity, marginDp);
        }

        @Override
        public void onAnimationUpdate(float fraction) {
            ViewGroup.MarginLayoutParams layoutparams = (ViewGroup.MarginLayoutParams) keyboardView.getLayoutParams();
            if (layoutparams != null) {
                // 滑动动画
                layoutparams.topMargin = isOpening ? (int) (-marginPx * (1 - fraction)) : (int) (-marginPx * fraction);
                keyboardView.setLayoutParams(layoutparams);
            }
        }

        @Override
        public void onAnimationEnd() {
            ViewGroup.MarginLayoutParams layoutparams = (ViewGroup.MarginLayoutParams) keyboardView.getLayoutParams();
            if (layoutparams != null) {
                // The end state is set exactly, because the last update may not arrive at fraction
                // 1.
                layoutparams.topMargin = isOpening ? 0 : -marginPx;
                keyboardView.setLayoutParams(layoutparams);
            }
        }

    }

    /**
     * Slides the quick-trade view by animating its bottom margin over 300ms between 0 (shown) and
     * minus panelHeight (hidden), and tracks the target state for isShowing.
     */
    private class PanelSlideAnimation extends AnimationUtil.AnimationTask {

        boolean isShowing;
        int panelHeight;

        public PanelSlideAnimation(View target, boolean isShowing) {
            super(target, 300);
            this.isShowing = isShowing;
            // Taking the larger of the measured height and 195dp means a view that has not been
            // measured yet (height 0) still moves 195dp.
            this.panelHeight = Math.max(quickTradeView.getMeasuredHeight(), CommonUtil.dpToPx(activity, 195));
            // When showing, the view is made visible before the first update so that it can slide
            // in.
            if (this.isShowing) {
                quickTradeView.clearAnimation();
                quickTradeView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationUpdate(float fraction) {
            ViewGroup.MarginLayoutParams layoutparams = (ViewGroup.MarginLayoutParams) quickTradeView.getLayoutParams();
            if (layoutparams != null) {
                // Example: with panelHeight 600 and hiding at fraction 0.5, the bottom margin is
                // -300.
                layoutparams.bottomMargin = isShowing ? (int) (-panelHeight * (1-fraction)) : (int) (-panelHeight * fraction);
                quickTradeView.setLayoutParams(layoutparams);
            }
        }

        @Override
        public void onAnimationEnd() {
            ViewGroup.MarginLayoutParams layoutparams = (ViewGroup.MarginLayoutParams) quickTradeView.getLayoutParams();
            if (layoutparams != null) {
                layoutparams.bottomMargin = isShowing ? 0 : -panelHeight;
                quickTradeView.setLayoutParams(layoutparams);
            }
            // Clearing slideAnimation makes isShowing read the view again and lets the next
            // showQuickPanel start without a cancel.
            quickTradeView.clearAnimation();
            quickTradeView.setVisibility(isShowing ? View.VISIBLE : View.GONE);
            slideAnimation = null;
        }

    }

    /**
     * Fades a view in from alpha 0 to 1 over 500ms; setPriceType runs it on the market view.
     */
    class FadeAnimation extends AnimationUtil.AnimationTask {

        View target;

        public FadeAnimation(View target) {
            super(target, 500);
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(float fraction) {
            this.target.setAlpha(fraction);
        }

        @Override
        public void onAnimationEnd() {
            // Forces full opacity in case the last update stopped short of fraction 1.
            this.target.setAlpha(1);
        }

    }


    /**
     * Pulses one or more text views to 1.2 times their size and back over 300ms; the first target
     * drives the timing, so at least one target is required.
     */
    class ButtonScaleAnimation extends AnimationUtil.AnimationTask {

        TextView[] targets;

        public ButtonScaleAnimation(TextView... targets) {
            super(targets[0], 300);
            this.targets = targets;
            if(this.targets != null) {

            }
        }

        @Override
        public void onAnimationUpdate(float fraction) {
            if(this.targets != null) {
                // 先放大再缩回原大小
                float scale = fraction <= 0.7f ? fraction/0.7f : (1-fraction)/0.3f;
                for(int i=0;i<targets.length;i++) {
                    this.targets[i].setScaleX(1+0.2f*scale);
                    this.targets[i].setScaleY(1+0.2f*scale);
                }
            }
        }

        @Override
        public void onAnimationEnd() {
            // Every target ends at its normal size, whatever the last fraction was.
            if(this.targets != null) {
                for(int i=0;i<targets.length;i++) {
                    this.targets[i].setScaleX(1f);
                    this.targets[i].setScaleY(1f);
                }
            }
        }

    }
}
