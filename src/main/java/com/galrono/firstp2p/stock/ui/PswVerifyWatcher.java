/*
 * Watches the trade password field: a six-character value that passes StockUtils.isValidPassword
 * and equals the confirmation field triggers a submit-state re-check; wrong length or invalid
 * input disables the bottom button.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

class PswVerifyWatcher implements TextWatcher {
	final StockSetPswActivity activity;

	PswVerifyWatcher(StockSetPswActivity activity) {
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
		String tradePasswordStr = s.toString();
		if (tradePasswordStr.length() == 6) {
			if (!StockUtils.isValidPassword(activity, tradePasswordStr)) {
				StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
			} else {
				// A valid value that does not yet match the confirmation leaves the button as it
				// was.
				if (tradePasswordStr
						.equals(activity.tradePasswordConfirmEdit.getText()
								.toString()) ) {
					activity.updateSubmitState();
				}
			}

		} else {
			StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
		}
	}
}
