/*
 * Once this callback receives a result, of any value, the depository activity goes on to submit
 * its bank info.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.sign.ResultCallback;

class OpenCallback extends ResultCallback<Object> {
	final StockThreePartiesDepositoryActivity activity;

	OpenCallback(StockThreePartiesDepositoryActivity activity) {
		this.activity = activity;
	}

	public void onResult(Object data) {
		activity.submitBankInfo();
	}
}
