/*
 * Links StockBaseTransactionActivity to the trend data service: on connect it stores the binder in
 * the activity's trendDataService and subscribes the activity under the concatenation of
 * exchangeCode and stockId, and on disconnect it clears the field.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;

class DataServiceConnection implements ServiceConnection {
    
    final StockBaseTransactionActivity activity;
    
    DataServiceConnection(StockBaseTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // A null trendDataService makes the refresh handlers fall back to requestTradeDetails.
        activity.trendDataService = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        activity.trendDataService = (StockTrendDataProvideService.SubscriptionBinder) binder;
        activity.trendDataService.subscribe(activity.exchangeCode + activity.stockId, activity);
    }

}
