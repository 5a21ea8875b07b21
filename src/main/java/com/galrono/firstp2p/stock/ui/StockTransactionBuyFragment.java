/*
 * StockTradeFragment subclass whose only change is fixing its trade side to BUY.
 */
package com.galrono.firstp2p.stock.ui;

public class StockTransactionBuyFragment extends StockTradeFragment {
    @Override
    protected TradeSide getTradeSide() {
        return TradeSide.BUY;
    }
}
