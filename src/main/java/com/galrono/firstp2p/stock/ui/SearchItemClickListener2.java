/*
 * Click on a search-result row. The stock is first added to the search history, then opened on one
 * of three screens chosen by its type.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockBoardListResponse;
import com.galrono.firstp2p.stock.bean.StockSearchRespBean;

class SearchItemClickListener2 implements View.OnClickListener {
    final StockTransactionSearchActivity.SearchResultAdapter adapter;
    final StockSearchRespBean stock;

    SearchItemClickListener2(StockTransactionSearchActivity.SearchResultAdapter searchResultAdapter, StockSearchRespBean stockSearchRespBean) {
        this.adapter = searchResultAdapter;
        this.stock = stockSearchRespBean;
    }

    @Override
    public void onClick(View view) {
        this.adapter.searchActivity.historyAdapter.addHistory(this.stock);
        // Type 12 builds a board item from the result, using the lowercased exchange as its
        // category id, and opens StockBoardTrendActivity. Other types open the trend detail screen
        // when jumpFlag is set, and the buy screen otherwise.
        if (this.stock.mType == 12) {
            StockBoardListResponse.BoardItem boardItem = new StockBoardListResponse.BoardItem();
            boardItem.mName = this.stock.getStockName();
            boardItem.mId = this.stock.getStockID();
            boardItem.mCategoryId = this.stock.getJys().toLowerCase();
            this.adapter.searchActivity.startActivity(StockBoardTrendActivity.createIntent(this.adapter.searchActivity, boardItem));
        } else if (this.adapter.searchActivity.jumpFlag) {
            // The trend detail screen takes exchange and id joined into one code; for example,
            // exchange "x" and id "123" give "x123".
            this.adapter.searchActivity.getActivity().startActivity(StockTrendDetailActivity
                    .createIntent(this.adapter.searchActivity.getContext(), this.stock.getStockName(),
                    this.stock.getJys() + this.stock.getStockID(), this.stock.mType));
        } else {
            // Unlike the trend detail screen, the buy screen receives exchange and id as separate
            // arguments.
            StockTransactionBuyActivity.launch(this.adapter.searchActivity.getContext(), this.stock.getStockName(), this.stock
                    .getStockID(), this.stock.getJys(), this.stock.mType);
        }
    }
}
