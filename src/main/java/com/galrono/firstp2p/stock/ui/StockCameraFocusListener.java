/*
 * Tap handler that restarts camera autofocus: any focus run in progress is cancelled, then a new
 * one starts with no completion callback.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockCameraFocusListener implements View.OnClickListener {
    final StockCameraActivity activity;

    StockCameraFocusListener(StockCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.camera.cancelAutoFocus();
        activity.camera.autoFocus(null);
    }
}
