/*
 * Any message sent here reports the view's current transaction price to its listener, if one is
 * set; the message content is ignored.
 */
package com.galrono.firstp2p.stock.view;

import android.os.Handler;
import android.os.Message;

class TransactionRefreshHandler extends Handler {
    final StockTransactionView view;

    TransactionRefreshHandler(StockTransactionView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.view.listener != null) {
            this.view.listener.onPriceChanged(this.view.transactionPrice);
        }
    }
}
