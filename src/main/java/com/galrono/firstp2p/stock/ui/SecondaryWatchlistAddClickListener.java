/*
 * Add-to-watchlist button on a history row. A stock already in selfStockStore is ignored.
 * Otherwise the keyboard is hidden and the stock is inserted, or a failure toast is shown if the
 * store is full.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockSearchRespBean;

class SecondaryWatchlistAddClickListener implements View.OnClickListener {
    final StockTransactionSearchActivity.HistoryAdapter adapter;
    final StockSearchRespBean stock;

    SecondaryWatchlistAddClickListener(StockTransactionSearchActivity.HistoryAdapter historyAdapter, StockSearchRespBean stockSearchRespBean) {
        this.adapter = historyAdapter;
        this.stock = stockSearchRespBean;
    }

    @Override
    public void onClick(View view) {
        // The lookup key is the uppercased exchange followed by the id, and the same uppercased
        // exchange goes to insertStock, so the check and the insert use the same case.
        if (!this.adapter.searchActivity.selfStockStore.hasStock(this.stock.getJys().toUpperCase() + this.stock.getStockID())) {
            this.adapter.searchActivity.hideKeyboard();
            if (!this.adapter.searchActivity.selfStockStore.isFull()) {
                this.adapter.searchActivity.selfStockStore.insertStock(this.stock.getStockName(), this.stock.getJys().toUpperCase(), this.stock.getStockID(), this.stock.mType, this.adapter.searchActivity.getActivity());
                this.adapter.searchActivity.showToast("已成功添加");
                // Notifying the adapter lets the history rows redraw now that the stock is in the
                // store.
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.adapter.searchActivity.showToast("添加失败，自选股已达上限");
        }
    }
}
