/*
 * Applies the confirmation rule to the trade password pair: six characters equal to
 * tradePasswordEdit and valid per StockUtils lead to a submit-state re-check, and every other case
 * disables the bottom button.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

class PswReenterWatcher implements TextWatcher {
	final StockSetPswActivity activity;

	PswReenterWatcher(StockSetPswActivity activity) {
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
		String confirmTradePasswordStr = s.toString();
		if (confirmTradePasswordStr.length() == 6) {
			if (confirmTradePasswordStr.equals(activity.tradePasswordEdit
					.getText().toString())) {
				// Equality is checked before validity, so a mismatched pair is reported even when
				// neither value would pass.
				if (!StockUtils.isValidPassword(activity, confirmTradePasswordStr)) {
					StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
				} else {
					activity.updateSubmitState();
				}

			} else {
				// The "entries differ" toast fires only once the trade password itself has six
				// characters, so partial input is not reported.
				if (activity.tradePasswordEdit.getText().toString()
						.length() == 6) {
					activity.showToast("两次密码输入不一致");
				}
				StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
			}

		} else {
			StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
		}
	}
}
