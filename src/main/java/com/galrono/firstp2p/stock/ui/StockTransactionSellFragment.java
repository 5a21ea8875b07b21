/*
 * StockTradeFragment subclass whose only change is fixing its trade side to SELL.
 */
package com.galrono.firstp2p.stock.ui;

public class StockTransactionSellFragment extends StockTradeFragment {
    @Override
    protected TradeSide getTradeSide() {
        return TradeSide.SELL;
    }
}
