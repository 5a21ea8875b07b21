/*
 * Sell screen built on StockBaseTransactionActivity: it sets the title and the SELL transaction
 * type, and sends a sell order when fillTradeInfo is called. The order posts price, amount, stock
 * ID, exchange code and the quote's quotation ID to "stock-trade/sell". A loading dialog is shown
 * first, and SellOrderCallback gets the reply.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;
import com.galrono.firstp2p.stock.view.StockTransactionView;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockTransactionSellActivity extends StockBaseTransactionActivity {

    @Override
    String getTitleText() {
        return "卖出";
    }

    @Override
    StockTransactionView.TransactionType createTradeInfoProvider() {
        return StockTransactionView.TransactionType.SELL;
    }

    @Override
    void fillTradeInfo(final StockTrade5Bean tradeInfo, double price, int count) {
        CommonUtil.hideSoftInput(this);
        getLoadingDialog().show();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-trade/sell");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
        requestVo.obj = Object.class;
        requestVo.requestDataMap = new HashMap<String, String>();
        // Price and count go through string concatenation as form values, so 10.5 becomes "10.5"
        // and 200 becomes "200".
        requestVo.requestDataMap.put("offerPrice", "" + price);
        requestVo.requestDataMap.put("amount", "" + count);
        requestVo.requestDataMap.put("stockID", stockId);
        requestVo.requestDataMap.put("jys", exchangeCode);
        requestVo.requestDataMap.put("quotationId", "" + tradeInfo.getQuotationId());
        RequestDispatcher.dispatch(requestVo, new SellOrderCallback(this, this), getRequestTag());
    }
}
