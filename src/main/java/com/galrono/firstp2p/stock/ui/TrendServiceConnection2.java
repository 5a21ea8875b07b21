package com.galrono.firstp2p.stock.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;

/**
 * Binds the activity to the trend data service and subscribes as soon as the binder arrives.
 */
class TrendServiceConnection2 implements ServiceConnection {
    final StockTrendBaseActivity activity;

    TrendServiceConnection2(StockTrendBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so callers can check for null before using a lost service.
        activity.dataService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.dataService = (StockTrendDataProvideService.SubscriptionBinder) service;
        // The binder must be stored first, since the subscription runs immediately afterwards
        // (the activity's subscribeData is private to it).
        activity.dataService.subscribe(activity.getStockCode(), activity.getDataCallback());
    }
}
