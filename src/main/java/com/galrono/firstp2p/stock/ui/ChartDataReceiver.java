package com.galrono.firstp2p.stock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Chart data arrived for a slot: redraws it when it is the slot on screen.
 */
class ChartDataReceiver extends BroadcastReceiver {
    final StockLineActivity activity;

    ChartDataReceiver(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing index gives -1, which matches no slot.
        int index = intent.getIntExtra("index", -1);
        if (index == activity.toChartIndex(activity.currentPeriod)) {
            activity.updateChartState(index);
        }
    }
}
