/*
 * Click listener that ends the transaction activity it holds by calling finish, with nothing else
 * done on the tap.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

class TransactionFinishListener implements android.view.View.OnClickListener {
    final StockBaseActivity.StockTransactionBaseActivity activity;

    TransactionFinishListener(StockBaseActivity.StockTransactionBaseActivity stocktransactionbaseactivity) {
        activity = stocktransactionbaseactivity;
    }

    public void onClick(View view) {
        activity.finish();

    }
}
