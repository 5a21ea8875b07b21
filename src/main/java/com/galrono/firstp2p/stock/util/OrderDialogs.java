/*
 * Builds the order-cancel and trade-confirm dialogs. Each inflates a layout, fills it with the
 * session user name and order details, wraps it in a GeneralDialogBean with title and button
 * texts, and shows it through the activity's dialog helper. The given Runnable is handed to
 * CancelOrderListener or TradeConfirmListener, which run it on confirm after dismissing the dialog
 * and showing progress.
 */
package com.galrono.firstp2p.stock.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.bean.StockBackOutItemBean;
import com.galrono.firstp2p.stock.ui.StockTradeFragment;

/**
 * 委托/交易弹出框的工厂
 *
 */
public class OrderDialogs
{

    public static void showCancelOrderDialog(BaseActivity activity, StockBackOutItemBean item, Runnable runnable) {
        // Fills in the session user name, stock name and id, the order price passed as text to
        // StockUtils.formatDecimal with 0.01, and the order and transaction counts.
        View view = LayoutInflater.from(activity).inflate(R.layout.stock_dialog_backout_confirm, null);
        ((TextView)view.findViewById(R.id.stock_dialog_tv_id)).setText(StockSessionManager.getInstance().getUserName());
        ((TextView)view.findViewById(R.id.stock_dialog_tv_stock)).setText(item.getStockName() + " " + item.getStockID());
        ((TextView)view.findViewById(R.id.stock_dialog_tv_price)).setText(StockUtils.formatDecimal("" + item.getOrderPrice(), 0.01D));
        ((TextView)view.findViewById(R.id.stock_dialog_tv_ordercount)).setText("" + item.getOrderCount());
        ((TextView)view.findViewById(R.id.stock_dialog_tv_transcount)).setText("" + item.getTransactionCount());

        GeneralDialogBean dialogBean = new GeneralDialogBean();
        dialogBean.setStr_title("委托撤单确认");
        dialogBean.mContentView = view;
        dialogBean.setStr_okbtn("确认撤单");
        dialogBean.setStr_cancelbtn("取消");
        // The listener holds the activity and the task; nothing runs until the user confirms.
        dialogBean.setListener(new CancelOrderListener(activity, runnable));

        activity.getDialogHelper().showGeneralDialog(dialogBean);
    }

    public static void showTradeConfirmDialog(BaseActivity activity, String stockName, StockTradeFragment.TradeSide side, StockTradeFragment.OrderType orderType, String price, String count, Runnable runnable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.stock_dialog_trade_confirm, null);
        ((TextView)view.findViewById(R.id.stock_dialog_tv_id)).setText(StockSessionManager.getInstance().getUserName());
        ((TextView)view.findViewById(R.id.stock_dialog_tv_stock)).setText(stockName);
        // Any order type other than PRICE is shown as a market order, and its price field shows
        // the market text instead of the given price.
        String str = orderType == StockTradeFragment.OrderType.PRICE ? "限价委托" : "市价委托";
        ((TextView)view.findViewById(R.id.stock_dialog_tv_type)).setText(str);
        if (orderType == StockTradeFragment.OrderType.PRICE)
            ((TextView)view.findViewById(R.id.stock_dialog_tv_price)).setText(price);
        else
            ((TextView)view.findViewById(R.id.stock_dialog_tv_price)).setText("市价");
        ((TextView)view.findViewById(R.id.stock_dialog_tv_count)).setText(count);

        GeneralDialogBean dialogBean = new GeneralDialogBean();
        // BUY gives a buy title; any other side gives a sell title.
        dialogBean.setStr_title("委托" + (side == StockTradeFragment.TradeSide.BUY ? "买入" : "卖出") + "确认");
        dialogBean.mContentView = view;
        dialogBean.setStr_okbtn("确认");
        dialogBean.setStr_cancelbtn("取消");
        dialogBean.setListener(new TradeConfirmListener(activity, runnable));

        activity.getDialogHelper().showGeneralDialog(dialogBean);
    }

}
