/*
 * Close button on the search screen; a click only finishes StockTransactionSearchActivity and
 * changes no other state.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final StockTransactionSearchActivity activity;

    SearchCloseClickListener(StockTransactionSearchActivity stockTransactionSearchActivity) {
        this.activity = stockTransactionSearchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
