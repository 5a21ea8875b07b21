package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the bank card password re-checks whether the bank info can be submitted.
 */
class PswTextWatcher implements TextWatcher {
	final StockThreePartiesDepositoryActivity activity;

	PswTextWatcher(StockThreePartiesDepositoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Every edit, including clearing the field, re-runs the activity's full check rather than
	 * judging this field alone.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.updateSubmitState();
	}
}
