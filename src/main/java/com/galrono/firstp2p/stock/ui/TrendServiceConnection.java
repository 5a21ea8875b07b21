/*
 * Links the transaction activity to the trend data service: on connect, the binder is cast to
 * SubscriptionBinder, stored as queryService and the stock query runs; on disconnect, the
 * reference is cleared.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;

class TrendServiceConnection implements ServiceConnection {
	final StockTransactionActivity activity;

	TrendServiceConnection(StockTransactionActivity target) {
		this.activity = target;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.queryService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.queryService = (StockTrendDataProvideService.SubscriptionBinder) service;
		activity.queryStockFromExtras();
	}
}
