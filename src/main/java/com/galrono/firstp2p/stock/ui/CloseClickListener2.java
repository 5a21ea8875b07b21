/*
 * Closes the depository activity on any click of the view it is attached to.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final StockThreePartiesDepositoryActivity activity;

	CloseClickListener2(StockThreePartiesDepositoryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
