/*
 * A compound view for a buy or sell order form: price and quantity boxes with step buttons, ratio
 * buttons that fill the quantity from a maximum, a bid and offer ladder, and a submit button.
 * bindTransaction sets the mode and the starting price. showFiveOffers rebuilds the ladder and the
 * maximum quantity from a fresh StockTrade5Bean. setStockInfo records the stock and asks for price
 * limits. The price lives in transactionPrice and the quantity in count and maxCount, and the
 * helper listeners built in initViews share these package-private fields. tradeBean must be set
 * before the price step buttons or setTransactionPrice are used, because both read its tick size
 * mMinimalPrice.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockPriceLimitItem;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

public class StockTransactionView extends LinearLayout implements View.OnClickListener {
    TransactionType transactionType;
    StockTrade5Bean tradeBean;
    StockPriceLimitItem priceLimit;
    PriceChangeListener listener;
    TextView priceLabel, countLabel;
    EditText priceEdit, countEdit;
    TextView quotationText;
    View subPriceView, addPriceView, subCountView, addCountView;
    LinearLayout fiveOfferLayout;
    Button allButton, halfButton, thirdButton, quarterButton;
    private String stockName, stockCode, exchange;
    TextView idText;
    TextView openText, preCloseText, highText, lowText;
    /**
     * The current order price, rounded to the tick's decimal places and clamped at zero by
     * setTransactionPrice.
     */
    double transactionPrice;
    /**
     * count is the quantity last set by the step or ratio buttons; maxCount is the largest
     * quantity allowed, taken from mMaxBuy or mMaxSell.
     */
    int count, maxCount;
    Button submitButton;
    Context context;
    /**
     * Receives the delayed message 0 that setTransactionPrice posts for a BUY price.
     */
    Handler handler = new TransactionRefreshHandler(this);

    public StockTransactionView(Context context) {
        this(context, null);
    }

    public StockTransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search this view's own children.
        View v = inflater.inflate(R.layout.stock_transaction_view, this);
        priceLabel = (TextView) v.findViewById(R.id.stock_trans_tv_price);
        countLabel = (TextView) v.findViewById(R.id.stock_trans_tv_countlable);
        priceEdit = (EditText) v.findViewById(R.id.stock_trans_edit_price);
        countEdit = (EditText) v.findViewById(R.id.stock_trans_edit_count);
        quotationText = (TextView) v.findViewById(R.id.stock_trans_tv_quotation);
        subPriceView = v.findViewById(R.id.stock_trans_img_subtrationprice);
        addPriceView = v.findViewById(R.id.stock_trans_img_addprice);
        subCountView = v.findViewById(R.id.stock_trans_img_subtrationcount);
        addCountView = v.findViewById(R.id.stock_trans_img_addcount);
        fiveOfferLayout = (LinearLayout) v.findViewById(R.id.stock_trans_autolv_fiveoffer);
        allButton = (Button) v.findViewById(R.id.stock_trans_btn_all);
        halfButton = (Button) v.findViewById(R.id.stock_trans_btn_1_2);
        thirdButton = (Button) v.findViewById(R.id.stock_trans_btn_1_3);
        quarterButton = (Button) v.findViewById(R.id.stock_trans_btn_1_4);
        idText = (TextView) v.findViewById(R.id.stock_trans_tv_id);
        openText = (TextView) v.findViewById(R.id.tv_stock_transaction_open);
        preCloseText = (TextView) v.findViewById(R.id.tv_stock_transaction_preclose);
        highText = (TextView) v.findViewById(R.id.tv_stock_transaction_high);
        lowText = (TextView) v.findViewById(R.id.tv_stock_transaction_low);
        submitButton = (Button) v.findViewById(R.id.stocktransbuy_btn_dotran);
        // The submit button has its own listener; every other control below sends its click to
        // onClick.
        submitButton.setOnClickListener(new OrderSubmitClickListener(this));
        addCountView.setOnClickListener(this);
        subCountView.setOnClickListener(this);
        addPriceView.setOnClickListener(this);
        subPriceView.setOnClickListener(this);
        allButton.setOnClickListener(this);
        halfButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        quarterButton.setOnClickListener(this);
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        countEdit.addTextChangedListener(new CountTextWatcher(this));
    }

    /**
     * Call this before the steps that read transactionType or tradeBean, since the labels, hints
     * and price rounding all depend on them.
     */
    public void bindTransaction(TransactionType type, StockTrade5Bean trade5Bean, PriceChangeListener listener) {
        this.transactionType = type;
        this.listener = listener;
        this.tradeBean = trade5Bean;
        if (this.transactionType == TransactionType.BUY) {
            priceLabel.setText("买入价格");
            countLabel.setText("买入数量");
            submitButton.setText("买入下单");
        } else if (this.transactionType == TransactionType.SELL) {
            priceLabel.setText("卖出价格");
            countLabel.setText("卖出数量");
            submitButton.setText("卖出下单");
        }

        if (type == TransactionType.BUY) {
            // The suggested price is formatted to the tick size and written into the price box;
            // setText also notifies the PriceTextWatcher added in initViews.
            setTextAndSelect(priceEdit, StockUtils.formatDecimal(trade5Bean.mSuggestBuyPrice + "", trade5Bean.mMinimalPrice) + "", true);
        } else {
            setTextAndSelect(priceEdit, StockUtils.formatDecimal(trade5Bean.mSuggestSellPrice + "", trade5Bean.mMinimalPrice) + "", true);
            // Only SELL sets the maximum here, from mMaxSell; the BUY maximum first arrives
            // through showFiveOffers.
            setMaxCount(trade5Bean.mMaxSell);
        }
    }

    public void setStockInfo(String stockName, String stockCode, String exchange) {
        // Locale.ENGLISH keeps the upper-casing the same whatever the device locale is; for
        // example "sh" and "600000" show as "SH600000". exchange must not be null.
        idText.setText(stockName + " " + exchange.toUpperCase(Locale.ENGLISH) + stockCode);
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.exchange = exchange;
        // The price-limit request sends the stockCode and exchange stored just above.
        requestPriceLimit();
    }

    public void showFiveOffers(StockTrade5Bean stockTrade5Bean) {
        this.tradeBean = stockTrade5Bean;
        // Only rows that have both a bid and an offer are drawn; for example, 5 bids and 3 offers
        // give 3 rows.
        int minCount = Math.min(stockTrade5Bean.mFiveBidInfo.size(), stockTrade5Bean.mFiveOfferInfo.size());
        // Old rows are removed first, so each call replaces the ladder instead of adding to it.
        fiveOfferLayout.removeAllViews();
        for (int i = 0; i < minCount; i++) {
            double quotePrice = 0;
            try {
                // The previous close is the reference for coloring; it stays 0 until the price
                // limit has loaded or when it cannot be parsed.
                if (priceLimit != null) {
                    quotePrice = Double.parseDouble(priceLimit.mPreClosePrice);
                }
            } catch (Exception e) {
                // 昨收价无法解析时按0处理
            }
            double bidPrice = 0;
            double offerPrice = 0;
            try {
                bidPrice = Double.parseDouble(stockTrade5Bean.mFiveBidInfo.get(i).mPrice);
                offerPrice = Double.parseDouble(stockTrade5Bean.mFiveOfferInfo.get(i).mPrice);
            } catch (Exception e) {
                // 档位价无法解析时按0处理
            }

            // Inflated with no parent; the row's size comes from the 22dp params given at addView.
            View offerItemView = LayoutInflater.from(context).inflate(R.layout.stock_transaction_fiveoffer_item, null);
            TextView idPrice = (TextView) offerItemView.findViewById(R.id.stock_v3_trans_tv_five_buy_price);
            TextView odPrice = (TextView) offerItemView.findViewById(R.id.stock_v3_trans_tv_five_sell_price);
            TextView idCount = (TextView) offerItemView.findViewById(R.id.stock_v3_trans_tv_five_buy_count);
            TextView odCount = (TextView) offerItemView.findViewById(R.id.stock_v3_trans_tv_five_sell_count);
            // The tag holds the price as the double's string form, for example "10.5", and
            // offerClickListener reads it back when the cell is tapped.
            idPrice.setTag(bidPrice + "");
            odPrice.setTag(offerPrice + "");
            idPrice.setOnClickListener(offerClickListener);
            odPrice.setOnClickListener(offerClickListener);

            SpannableStringBuilder idPriceBuilder = new SpannableStringBuilder();
            SpannableString fivePriceLabel = new SpannableString("买 " + (i + 1) + ": ");
            fivePriceLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_black)), 0, fivePriceLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString fivePrice = new SpannableString(StockUtils.formatDecimal(bidPrice + "", stockTrade5Bean.mMinimalPrice));
            // A price above the previous close is shown red and one below is shown green. An equal
            // price gets no span and keeps the TextView's default color. With no price limit, or a
            // price of 0, the price is shown black.
            if (priceLimit != null && bidPrice != 0) {
                if (bidPrice > quotePrice) {
                    fivePrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_red)), 0, fivePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (bidPrice < quotePrice) {
                    fivePrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_green)), 0, fivePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                fivePrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_black)), 0, fivePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            idPriceBuilder.append(fivePriceLabel).append(fivePrice);
            idPrice.setText(idPriceBuilder);
            // The builder is emptied so it can be reused for the offer text below.
            idPriceBuilder.clear();


            SpannableString odPriceLabel = new SpannableString("卖 " + (i + 1) + ": ");
            odPriceLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_black)), 0, odPriceLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString odPriceBuilder = new SpannableString(StockUtils.formatDecimal(offerPrice + "", stockTrade5Bean.mMinimalPrice));
            if (priceLimit != null && offerPrice != 0) {
                if (offerPrice > quotePrice) {
                    odPriceBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_red)), 0, odPriceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (offerPrice < quotePrice) {
                    odPriceBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_green)), 0, odPriceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                odPriceBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_color_black)), 0, odPriceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            idPriceBuilder.append(odPriceLabel).append(odPriceBuilder);
            odPrice.setText(idPriceBuilder);
            idCount.setText(stockTrade5Bean.mFiveBidInfo.get(i).mCount);
            odCount.setText(stockTrade5Bean.mFiveOfferInfo.get(i).mCount);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtil.dpToPx(getContext(), 22));
            fiveOfferLayout.addView(offerItemView, params);
        }
        // Each call refreshes maxCount from the bean for the current mode.
        quotationText.setText(stockTrade5Bean.getStockQuotation());
        if (transactionType == TransactionType.SELL) {
            maxCount = stockTrade5Bean.mMaxSell;
        } else {
            maxCount = stockTrade5Bean.mMaxBuy;
        }

        // The hint is written only while it is empty. For BUY, the first call sets "max buyable";
        // later calls, and SELL after bindTransaction, update maxCount but leave the hint text as
        // it was.
        if (TextUtils.isEmpty(countEdit.getHint())) {
            setMaxCount(maxCount);
        }
        requestPriceLimit();
    }

    /**
     * Updates the limit used by the ratio buttons and shows it as the quantity hint; no hint is
     * set while transactionType is null.
     */
    public void setMaxCount(int max) {
        maxCount = max;
        if (transactionType == TransactionType.BUY) {
            countEdit.setHint("最大可买" + max);
        } else if (transactionType == TransactionType.SELL) {
            countEdit.setHint("最大可卖" + max);
        }
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stock_trans_img_subtrationprice:
                // The price steps by one tick, mMinimalPrice, and the new value is rounded and
                // written back into the price box.
                setTransactionPrice(transactionPrice - tradeBean.mMinimalPrice, true);
                break;
            case R.id.stock_trans_img_addprice:
                setTransactionPrice(transactionPrice + tradeBean.mMinimalPrice, true);
                break;
            case R.id.stock_trans_img_subtrationcount:
                // The quantity steps by 100 per press.
                adjustCount(-100);
                break;
            case R.id.stock_trans_img_addcount:
                adjustCount(100);
                break;
            case R.id.stock_trans_btn_all:
                setCountByRatio(1);
                break;
            case R.id.stock_trans_btn_1_2:
                setCountByRatio(0.5f);
                break;
            case R.id.stock_trans_btn_1_3:
                setCountByRatio(1 / 3f);
                break;
            case R.id.stock_trans_btn_1_4:
                setCountByRatio(0.25f);
                break;
        }
    }

    /**
     * The result is capped at 99999999 and floored at 0; for example, with count at 50, the minus
     * button gives -50, which becomes 0.
     */
    private void adjustCount(int addition) {
        count = Math.min(count + addition, 99999999);
        if (count < 0) {
            count = 0;
        }
        setTextAndSelect(countEdit, count + "", true);
    }

    /*
     * 设置交易价格
     * setEdit true价格输入框是否也要显示这个值
     */
    final void setTransactionPrice(double price, boolean setEdit) {
        double fixPrice = new BigDecimal(price + "").setScale(StockUtils.decimalPlaces(tradeBean.mMinimalPrice + ""), BigDecimal.ROUND_HALF_UP).doubleValue();
        transactionPrice = fixPrice < 0 ? 0 : fixPrice;
        if (setEdit) {
            setTextAndSelect(priceEdit, StockUtils.formatDecimal(transactionPrice + "", tradeBean.mMinimalPrice), true);
        }
        // For BUY, each nonzero price removes any pending message 0 and posts a new one 1500 ms
        // later, so rapid changes produce one message 1.5 s after the last change. The zero test
        // looks at the unrounded argument.
        if (transactionType == TransactionType.BUY) {
            if (price == 0) {
                countEdit.setHint("最大可买0");
            } else {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 1500);
            }
        }
    }

    /**
     * Nothing happens when maxCount is below 100. Otherwise the quantity is rounded down to a
     * multiple of 100, with 100 as the floor. For example, maxCount 1250 at 1/3 gives 416, which
     * becomes 400, and maxCount 150 at 0.5 gives 75, which rises to 100.
     */
    private void setCountByRatio(float ratio) {//买入卖出按比例的计算吧
        if (maxCount < 100) return;
        count = (int) (maxCount * ratio);
        count = count - (count % 100);
        count = count < 100 ? 100 : count;
        setTextAndSelect(countEdit, count + "", true);
    }

    /**
     * With select true, the caret moves to the end of the new text.
     */
    private void setTextAndSelect(EditText edit, String text, boolean select) {
        edit.setText(text);
        if (select) {
            edit.setSelection(edit.getText().length());
        }
    }

    /**
     * The submit button is enabled only when both the price box and the quantity box hold text;
     * its background switches to match.
     */
    final void updateButtonState() {
        if ((TextUtils.isEmpty(priceEdit.getText().toString()) || TextUtils.isEmpty(countEdit.getText().toString()))) {
            submitButton.setBackgroundResource(R.drawable.stockbtnunclick);
            submitButton.setEnabled(false);
        } else {
            submitButton.setBackgroundResource(R.drawable.stockbtnclick);
            submitButton.setEnabled(true);
        }
    }

    /**
     * The request is sent only while priceLimit is null, so repeated calls dispatch again until it
     * is set. The host context must be a BaseActivity, because of the cast. The reply goes to
     * PriceLimitCallback on a Handler created on the calling thread.
     */
    private void requestPriceLimit() {
        if (priceLimit == null) {
            RequestVo requsetVo = new RequestVo();
            requsetVo.setRequestUrl("stock-info/stock-price-limit");
            requsetVo.type = "post";
            requsetVo.context = (BaseActivity) getContext();
            requsetVo.flag = RequestVo.FLAG_STOCK_OPEN;
            requsetVo.obj = StockPriceLimitItem.class;
            requsetVo.requestDataMap = new HashMap();
            requsetVo.requestDataMap.put("stockCode", stockCode);
            requsetVo.requestDataMap.put("exchange", exchange);
            RequestDispatcher.dispatch(requsetVo, new PriceLimitCallback(this, (BaseActivity) getContext()), new Handler());
        }
    }

    /**
     * Field initializers run before the constructor body, so this shared listener exists before
     * any ladder row is built.
     */
    OnClickListener offerClickListener = new PriceTagClickListener(this);

    public enum TransactionType {
        BUY, SELL
    }

    /**
     * The host's callback interface; bindTransaction stores the instance in listener.
     */
    public interface PriceChangeListener {
        public void onPriceChanged(double price);

        public void onPriceAndCountChanged(double price, int count);
    }
}
