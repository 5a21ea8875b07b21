/*
 * Switches the trade fragment to its SEARCH page mode through registerCallBack when the bound view
 * is clicked, reaching the fragment through the trade panel.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;

class SearchClickListener implements View.OnClickListener {

    final TradePanel fragment;
    final StockTradeFragment parent;

    SearchClickListener(TradePanel tradePanel, StockTradeFragment stockTradeFragment) {
        this.fragment = tradePanel;
        this.parent = stockTradeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tradeFragment.registerCallBack(StockTradeFragment.PageMode.SEARCH);
    }

}
