/*
 * Click listener created by the history adapter; it asks the search screen to show its clear
 * dialog through showClearDialog.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
    final StockTransactionSearchActivity.HistoryAdapter adapter;

    SearchRetryClickListener(StockTransactionSearchActivity.HistoryAdapter historyAdapter) {
        this.adapter = historyAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.searchActivity.showClearDialog();
    }
}
