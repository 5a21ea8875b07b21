/*
 * Forwards every broadcast it receives to its StockBaseActivity's onExitBroadcast, which checks
 * the action and decides whether to finish. The receiver keeps a strong reference to that
 * activity.
 */
package com.galrono.firstp2p.stock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
    final StockBaseActivity activity;

    ExitReceiver(StockBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onExitBroadcast(context, intent);
    }

}
