/*
 * Back-button click listener that finishes the StockBaseActivity it was built with, the same
 * action the close listener takes.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

/**
 * Stock基础功能返回操作
 */
class StockBaseBackListener implements android.view.View.OnClickListener {
    final StockBaseActivity activity;

    StockBaseBackListener(StockBaseActivity stockBaseActivity) {
        activity = stockBaseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
