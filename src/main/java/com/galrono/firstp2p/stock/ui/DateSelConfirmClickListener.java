/*
 * Confirm button handler for StockDateSelActivity. All the work is done by the activity's
 * initData.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class DateSelConfirmClickListener implements View.OnClickListener {

    final StockDateSelActivity activity;

    DateSelConfirmClickListener(StockDateSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
