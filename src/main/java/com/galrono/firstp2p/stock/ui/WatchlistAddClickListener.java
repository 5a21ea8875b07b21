/*
 * Add-to-watchlist button on a search-result row. A stock already in selfStockStore is ignored.
 * Otherwise the keyboard is hidden and the stock is inserted, or a failure toast is shown if the
 * store is full.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockSearchRespBean;

class WatchlistAddClickListener implements View.OnClickListener {
    /**
     * Kept so a click can reach the search activity's selfStockStore, keyboard and toast, and can
     * refresh this adapter.
     */
    final StockTransactionSearchActivity.SearchResultAdapter adapter;
    final StockSearchRespBean stock;

    WatchlistAddClickListener(StockTransactionSearchActivity.SearchResultAdapter searchResultAdapter, StockSearchRespBean stockSearchRespBean) {
        this.adapter = searchResultAdapter;
        this.stock = stockSearchRespBean;
    }

    @Override
    public void onClick(View view) {
        // The lookup key is the uppercased exchange followed by the id, matching the uppercased
        // exchange passed to insertStock, so the check and the insert agree on case.
        if (!this.adapter.searchActivity.selfStockStore.hasStock(this.stock.getJys().toUpperCase() + this.stock.getStockID())) {
            this.adapter.searchActivity.hideKeyboard();
            if (!this.adapter.searchActivity.selfStockStore.isFull()) {
                this.adapter.searchActivity.selfStockStore.insertStock(this.stock.getStockName(), this.stock.getJys().toUpperCase(), this.stock.getStockID(), this.stock.mType, this.adapter.searchActivity.getActivity());
                this.adapter.searchActivity.showToast("已成功添加");
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.adapter.searchActivity.showToast("添加失败，自选股已达上限");
        }
    }
}
