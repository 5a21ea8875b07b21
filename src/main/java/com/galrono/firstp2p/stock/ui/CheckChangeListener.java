/*
 * Re-evaluates whether the depository form may be submitted whenever the watched check box
 * changes, whatever its new state.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final StockThreePartiesDepositoryActivity activity;

	CheckChangeListener(StockThreePartiesDepositoryActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateSubmitState();
	}
}
