/*
 * On close, records the current time through StockUtils.setLastUpdateTime and only then finishes
 * the error activity, so the stored time is the moment the screen was dismissed.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

import com.galrono.firstp2p.stock.util.StockUtils;

/**
 * 关闭按钮监听器
 */
class StockErrorCloseListener implements android.view.View.OnClickListener {
    final StockErrorActivity activity;

    StockErrorCloseListener(StockErrorActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        StockUtils.setLastUpdateTime(System.currentTimeMillis());
        activity.finish();
    }
}
