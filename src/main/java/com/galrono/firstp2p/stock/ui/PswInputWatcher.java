/*
 * Watches the first password field: any length other than six, or an invalid password, disables
 * the bottom button; a valid one re-evaluates the submit state only when it already equals the
 * confirmation field.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

class PswInputWatcher implements TextWatcher {

	final StockSetPswActivity activity;

	PswInputWatcher(StockSetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	                              int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String passwordStr = s.toString();
		if (passwordStr.length() == 6) {
			if (!StockUtils.isValidPassword(activity, passwordStr)) {
				StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
			} else {
				// A valid password that differs from the confirmation leaves the button state
				// unchanged here.
				if (passwordStr.equals(activity.passwordConfirmEdit.getText()
						.toString())) {
					activity.updateSubmitState();
				}
			}

		} else {
			StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
		}
	}
}
