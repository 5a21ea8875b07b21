/*
 * Click listener that asks the open-account activity to show its call dialog when tapped; no
 * request is sent again here.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

class OpenAccountRetryListener implements android.view.View.OnClickListener {
    final StockBaseActivity.StockOpenAccountBaseActivity activity;

    OpenAccountRetryListener(StockBaseActivity.StockOpenAccountBaseActivity stockopenaccountbaseactivity) {
        activity = stockopenaccountbaseactivity;
    }

    public void onClick(View view) {
        activity.showCallDialog();

    }
}
