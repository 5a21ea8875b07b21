/*
 * Close-button click listener that finishes the StockBaseActivity passed in; no state is saved or
 * cleared before the activity ends.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

/**
 * Stock关闭返回功能
 */
class StockBaseCloseListener implements android.view.View.OnClickListener {
    final StockBaseActivity activity;

    StockBaseCloseListener(StockBaseActivity stockBaseActivity) {
        activity = stockBaseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
