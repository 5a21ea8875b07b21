/*
 * When run, calls the transaction activity's queryStockFromExtras, the same step taken once the
 * trend service connects.
 */
package com.galrono.firstp2p.stock.ui;

class TransactionRefreshRunnable implements Runnable {
	final StockTransactionActivity activity;

	TransactionRefreshRunnable(StockTransactionActivity target) {
		this.activity = target;
	}

	@Override
	public void run() {
		activity.queryStockFromExtras();
	}
}
