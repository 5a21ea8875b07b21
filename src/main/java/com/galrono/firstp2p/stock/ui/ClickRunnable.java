/*
 * Runnable that triggers a click on the trade panel's order button, so code that posts it runs
 * whatever click listener is set on that button, as a user tap would.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;

class ClickRunnable implements Runnable {

    final TradePanel fragment;
    final StockTradeFragment parent;

    ClickRunnable(TradePanel tradePanel, StockTradeFragment stockTradeFragment) {
        this.fragment = tradePanel;
        this.parent = stockTradeFragment;
    }

    @Override
    public void run() {
        fragment.orderButton.performClick();
    }

}
