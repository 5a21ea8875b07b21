/*
 * Close handler that finishes StockIDUploadActivity without sending anything.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class IdUploadCloseClickListener implements View.OnClickListener {

    private final StockIDUploadActivity activity;

    IdUploadCloseClickListener(StockIDUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
