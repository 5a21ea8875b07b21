/*
 * Close handler that finishes StockDateSelActivity; no result is set before finishing.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class DateSelCloseClickListener implements View.OnClickListener {

    final StockDateSelActivity activity;

    DateSelCloseClickListener(StockDateSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
