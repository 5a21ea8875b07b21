/*
 * Watches the field confirming passwordEdit: the bottom button is disabled unless the text has six
 * characters, equals the first field and passes StockUtils.isValidPassword, in which case the
 * activity re-evaluates the submit state.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

class PswConfirmWatcher implements TextWatcher {

	final StockSetPswActivity activity;

	PswConfirmWatcher(StockSetPswActivity activity) {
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
			if (passwordStr.equals(activity.passwordEdit.getText().toString())) {
				if (!StockUtils.isValidPassword(activity, passwordStr)) {
					StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
				} else {
					activity.updateSubmitState();
				}

			} else {
				// The mismatch toast appears only when the first field is already complete, so no
				// warning shows while the user is still typing it.
				if (activity.passwordEdit.getText().toString().length() == 6) {
					activity.showToast("两次密码输入不一致");
				}

				StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
			}
		} else {
			StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
		}
	}
}
