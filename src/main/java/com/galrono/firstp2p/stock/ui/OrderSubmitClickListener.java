/*
 * Submits a stock order in two steps. A debounced click opens a confirmation dialog showing the
 * panel's name, id, side, order type, price and count. The SubmitRunnable passed to that dialog
 * calls submitOrder, which posts a buy or sell request. The request reads the panel's fields when
 * submitOrder runs, and its result goes to OrderSubmitCallback on the fragment's handler.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.OrderType;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradeSide;
import com.galrono.firstp2p.stock.util.OrderDialogs;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 提交委托点击事件
 */
class OrderSubmitClickListener extends DebouncedClickListener {

    final TradePanel fragment;

    OrderSubmitClickListener(TradePanel tradePanel) {
        this.fragment = tradePanel;
    }

    @Override
    public void onSafeClick(View v) {
        // Without a quote the click does nothing, so no confirmation or order can happen before
        // quote data arrives.
        if (fragment.quote != null) {
            OrderDialogs.showTradeConfirmDialog(fragment.tradeFragment.getBaseActivity(),
                    fragment.stockName + " " + fragment.stockId,
                    fragment.side,
                    fragment.orderType,
                    fragment.priceEdit.getText().toString(),
                    fragment.countEdit.getText().toString(),
                    new SubmitRunnable(this));
        }
    }

    /** 提交委托 */
    public void submitOrder() {
        // Loading is shown here and dismissed by OrderSubmitCallback in both outcomes while the
        // fragment is added.
        fragment.tradeFragment.getProgressHelper().showLoading();
        RequestVo requestVo = new RequestVo();
        if (fragment.side == TradeSide.BUY) {
            requestVo.setRequestUrl("stock-trade/buy");
        } else {
            requestVo.setRequestUrl("stock-trade/sell");
        }
        requestVo.type = "post";
        requestVo.context = fragment.tradeFragment.getBaseActivity();
        requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
        requestVo.obj = Object.class;
        requestVo.requestDataMap = new HashMap<String, String>();
        // The price key depends on the side: bidPrice for buys and offerPrice for sells. The price
        // text is sent exactly as typed, without parsing.
        if (fragment.side == TradeSide.BUY) {
            requestVo.requestDataMap.put("bidPrice", fragment.priceEdit.getText().toString());
        } else {
            requestVo.requestDataMap.put("offerPrice", fragment.priceEdit.getText().toString());
        }
        requestVo.requestDataMap.put("amount", fragment.countEdit.getText().toString());
        requestVo.requestDataMap.put("stockID", fragment.stockId);
        requestVo.requestDataMap.put("jys", fragment.exchange);
        // orderType is sent as "0" for PRICE and "1" for every other type, MARKET included.
        if (fragment.orderType == OrderType.PRICE) {
            requestVo.requestDataMap.put("orderType", "0");
        } else {
            requestVo.requestDataMap.put("orderType", "1");
        }
        RequestDispatcher.dispatch(requestVo, new OrderSubmitCallback(this, fragment.tradeFragment.getBaseActivity()),
                fragment.tradeFragment.getHandler());

    }

}
