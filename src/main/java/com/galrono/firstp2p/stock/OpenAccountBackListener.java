/*
 * Click listener that steps the open-account screen back by handing the activity to its
 * controller's goBack, leaving the navigation choice to that controller.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

class OpenAccountBackListener implements android.view.View.OnClickListener{
    final StockBaseActivity.StockOpenAccountBaseActivity activity;

    OpenAccountBackListener(StockBaseActivity.StockOpenAccountBaseActivity stockopenaccountbaseactivity) {
        activity = stockopenaccountbaseactivity;
    }

    public void onClick(View view) {
        activity.controller.goBack(activity);
    }
}
