/*
 * Click listener that passes the open-account activity to its controller's exit method, so leaving
 * the flow is handled by the controller rather than by a direct finish.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

class OpenAccountExitListener implements android.view.View.OnClickListener{
    final StockBaseActivity.StockOpenAccountBaseActivity activity;

    OpenAccountExitListener(StockBaseActivity.StockOpenAccountBaseActivity stockopenaccountbaseactivity) {
        activity = stockopenaccountbaseactivity;
    }

    public void onClick(View view) {
        activity.controller.exit(activity);
    }
}
