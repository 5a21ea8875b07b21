/*
 * Handles the order button by sending, after a confirmation dialog, a buy or sell request built
 * from the panel's current fields. onSafeClick does nothing until a quote is loaded. Otherwise it
 * passes the stock label, side, order type, price and volume text to OrderDialogs, together with a
 * SubmitRunnable that calls submitOrder. submitOrder shows the loading indicator that
 * EntrustResponseCallback dismisses on both success and error.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.ui.StockTradeFragment;
import com.galrono.firstp2p.stock.util.OrderDialogs;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

class SubmitOrderAction extends DebouncedClickListener {
    final QuickTradePanel panel;

    SubmitOrderAction(QuickTradePanel quickTradePanel) {
        panel = quickTradePanel;
    }

    @Override
    public void onSafeClick(View v) {
        if (panel.tradeQuote == null) {
            return ;
        }
		// 提交二次确认弹窗
		OrderDialogs.showTradeConfirmDialog(panel.activity,
                panel.stockName+" "+panel.stockCode,
                panel.tradeSide,
                panel.priceType,
                panel.priceEdit.getText().toString(),
                panel.countEdit.getText().toString(),
                new SubmitRunnable(this));
    }

    public void submitOrder() {
        panel.activity.getDialogHelper().showLoading();
        // 提交
        RequestVo rqv = new RequestVo();
        // Any side other than BUY goes to the sell endpoint, and its price is sent under
        // offerPrice instead of bidPrice.
        if (panel.tradeSide == StockTradeFragment.TradeSide.BUY) {
            rqv.setRequestUrl("stock-trade/buy");
        } else {
            rqv.setRequestUrl("stock-trade/sell");
        }
        rqv.type = "post";
        rqv.context = panel.activity;
        rqv.flag = RequestVo.FLAG_STOCK_TRADE;
        rqv.obj = Object.class;
        rqv.requestDataMap = new HashMap<String, String>();
        if (panel.tradeSide == StockTradeFragment.TradeSide.BUY) {
            // The price text is sent as shown even for market orders, where the field is disabled
            // but still holds its last value.
            rqv.requestDataMap.put("bidPrice", panel.priceEdit.getText().toString());
        } else {
            rqv.requestDataMap.put("offerPrice", panel.priceEdit.getText().toString());
        }
        rqv.requestDataMap.put("amount", panel.countEdit.getText().toString());
        rqv.requestDataMap.put("stockID", panel.stockCode);
        rqv.requestDataMap.put("jys", panel.marketCode);
        // Order type codes match submitEntrust: 0 for a limit order, 1 for a market order.
        if (panel.priceType == StockTradeFragment.OrderType.PRICE) {
            rqv.requestDataMap.put("orderType", "0");
        } else {
            rqv.requestDataMap.put("orderType", "1");
        }
        RequestDispatcher.dispatch(rqv, new EntrustResponseCallback(this, panel.activity), panel.activity.getRequestTag());
    }
}
