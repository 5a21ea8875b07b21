/*
 * Clear button on the search screen. It empties the input, hides the empty-result view and puts
 * the history adapter back on the result list, so the list shows history instead of search
 * results.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final StockTransactionSearchActivity activity;

    SearchClearClickListener(StockTransactionSearchActivity stockTransactionSearchActivity) {
        this.activity = stockTransactionSearchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchInput.setText("");
        this.activity.setEmptyVisible(false);
        this.activity.resultList.setAdapter(this.activity.historyAdapter);
    }
}
