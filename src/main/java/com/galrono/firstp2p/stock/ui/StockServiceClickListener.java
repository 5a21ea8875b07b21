/*
 * Click handler that opens the activity's snapshot dialog; it overrides onSafeClick from
 * DebouncedClickListener rather than onClick.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class StockServiceClickListener extends DebouncedClickListener {
    final StockChartController panel;

    StockServiceClickListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onSafeClick(View v) {
        panel.activity.getSnapshotDialog().show();
    }
}
