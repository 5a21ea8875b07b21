/*
 * Click handler for one row of the holdings list. It hands the row's stock name, exchange code and
 * stock id to the trade fragment's notifyStockSelected, the same entry point the search result
 * rows use.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockHoldListItem;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.SearchPanel.HoldListAdapter;

class HoldItemClickListener implements View.OnClickListener {

    final HoldListAdapter holdAdapter;
    final StockHoldListItem stockItem;

    HoldItemClickListener(HoldListAdapter holdListAdapter, StockHoldListItem stockHoldListItem) {
        this.holdAdapter = holdListAdapter;
        this.stockItem = stockHoldListItem;
    }

    @Override
    public void onClick(View v) {
        holdAdapter.panel.tradeFragment.notifyStockSelected(stockItem.mStockName, stockItem.mJYS, stockItem.mStockID);
    }

}
