/*
 * Click listener that makes the error activity show its call dialog when tapped, without sending
 * any request again.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

class StockErrorRetryListener implements android.view.View.OnClickListener {
    final StockErrorActivity activity;

    StockErrorRetryListener(StockErrorActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.showCallDialog();
    }
}
