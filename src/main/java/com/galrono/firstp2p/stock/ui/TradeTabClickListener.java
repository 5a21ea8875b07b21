/*
 * Switches the trade fragment back to its TRADE page mode through registerCallBack when clicked,
 * reaching the fragment through the search panel's tradeFragment.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.SearchPanel;

class TradeTabClickListener implements View.OnClickListener {

    final SearchPanel section;
    final StockTradeFragment fragment;

    TradeTabClickListener(SearchPanel searchPanel, StockTradeFragment stockTradeFragment) {
        this.section = searchPanel;
        this.fragment = stockTradeFragment;
    }

    @Override
    public void onClick(View v) {
        section.tradeFragment.registerCallBack(StockTradeFragment.PageMode.TRADE);
    }

}
