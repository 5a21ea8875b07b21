/*
 * A close button listener finishes the camera activity; no result is set and no camera release is
 * done here.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * 关闭按钮
 */
class StockCameraCloseListener implements View.OnClickListener {

    final StockCameraActivity activity;

    StockCameraCloseListener(StockCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
