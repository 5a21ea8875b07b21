/*
 * Handler on the search screen that runs a search with the current input text every time it
 * dispatches a message.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final StockTransactionSearchActivity activity;

    SearchHandler(StockTransactionSearchActivity stockTransactionSearchActivity) {
        this.activity = stockTransactionSearchActivity;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        // This runs after normal dispatch whatever the message holds; joining with "" turns the
        // input text into a String.
        this.activity.searchAdapter.search("" + this.activity.searchInput.getText());
    }
}
