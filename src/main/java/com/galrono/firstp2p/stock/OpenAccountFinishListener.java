/*
 * Click listener that simply finishes the open-account activity, unlike the back and exit
 * listeners, which route through the activity's controller.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

class OpenAccountFinishListener implements android.view.View.OnClickListener{
    final StockBaseActivity.StockOpenAccountBaseActivity activity;

    OpenAccountFinishListener(StockBaseActivity.StockOpenAccountBaseActivity stockopenaccountbaseactivity) {
        activity = stockopenaccountbaseactivity;
    }

    public void onClick(View view) {
        activity.finish();

    }
}
