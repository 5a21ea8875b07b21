/*
 * Broadcast receiver that reads the "index" int extra and asks the trend chart helper to refresh
 * that tab; if the extra is missing, -1 is passed.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TrendIndexReceiver extends BroadcastReceiver {
    final StockTrendActivity activity;

    TrendIndexReceiver(StockTrendActivity stockTrendActivity) {
        this.activity = stockTrendActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.chartHelper.refreshTab(intent.getIntExtra("index", -1));
    }
}
