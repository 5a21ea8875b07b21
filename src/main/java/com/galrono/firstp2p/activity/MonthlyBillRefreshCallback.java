/*
 * On any result, reloads the monthly bill with two empty arguments, ignoring the result code and
 * arguments passed in.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class MonthlyBillRefreshCallback implements ResultCallback {
	final MonthlyBillActivity activity;

	@Override
	public void onResult(int resultCode, Object args[]) {
		activity.loadBill("", "");
	}

	MonthlyBillRefreshCallback(MonthlyBillActivity activity) {
		this.activity = activity;
	}
}
