/*
 * Click handler for one search result row. It passes that result's stock name, its exchange code
 * from getJys, and its stock id to the trade fragment's notifyStockSelected, as
 * HoldItemClickListener does for holdings.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockSearchRespBean;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.SearchPanel.SearchAdapter;

class SearchItemClickListener implements View.OnClickListener {

    final SearchAdapter searchSection;
    final StockSearchRespBean stockBean;

    SearchItemClickListener(SearchAdapter searchAdapter, StockSearchRespBean stockBean) {
        this.searchSection = searchAdapter;
        this.stockBean = stockBean;
    }

    @Override
    public void onClick(View v) {
        searchSection.panel.tradeFragment.notifyStockSelected(stockBean.stockName, stockBean.getJys(), stockBean.stockID);
    }

}
