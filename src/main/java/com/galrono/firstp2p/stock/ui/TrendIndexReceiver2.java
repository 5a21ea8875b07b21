/*
 * Refreshes the detail activity's chart when a broadcast's "index" extra equals the tab currently
 * shown; a missing extra reads as -1.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TrendIndexReceiver2 extends BroadcastReceiver {

    final StockTrendDetailActivity detailActivity;

    TrendIndexReceiver2(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int index = intent.getIntExtra("index", -1);
        if (detailActivity.currentTab == index) {
            detailActivity.refreshChart(index);
        }
    }
}
