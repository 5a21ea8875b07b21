/*
 * Shows or hides the fund section by the fund check box, hides the soft keyboard and re-checks
 * whether the form may be submitted.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

class SetPswCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final StockSetPswActivity activity;

	SetPswCheckedListener(StockSetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The fund box is read directly instead of isChecked, so the same rule holds regardless of
		// which button fired.
		if (activity.fundCheckBox.isChecked()) {
			activity.fundLayout.setVisibility(View.GONE);
		} else {
			activity.fundLayout.setVisibility(View.VISIBLE);
			activity.fadeIn(activity.fundLayout, 1000);
		}

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity
					.getWindow().getDecorView().getWindowToken(), 0);
		}

		activity.updateSubmitState();
	}
}
