/*
 * Formats a bank card number into four-digit groups while it is typed, restores the cursor and
 * re-checks whether the bank info can be submitted.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {
	final StockThreePartiesDepositoryActivity activity;

	CardNumberWatcher(StockThreePartiesDepositoryActivity activity) {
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
		// Our own setText below re-enters this method with ready false, and that nested call only
		// resets the flag, so each user edit is formatted once.
		if (activity.ready) {
			activity.ready = false;
			int selectionStart = activity.bankNumberEdit.getSelectionStart();
			int selectionEnd = activity.bankNumberEdit.getSelectionEnd();
			// 每 4 位数字后插入一个空格
			String str = s.toString().replaceAll(" ", "")
					.replaceAll("\\d{4}(?!$)", "$0 ");
			activity.bankNumberEdit.setText(str);

			if (selectionStart > str.length()) {
				activity.bankNumberEdit.setSelection(selectionStart - 1);
			} else if (str.length() > activity.pendingFlag) {
				activity.bankNumberEdit.setSelection(str.length());
				activity.pendingFlag = str.length();
			} else {
				activity.bankNumberEdit.setSelection(selectionStart);
				activity.pendingFlag = str.length();
			}

			// Each change of the card number re-checks whether the bank info can be submitted.
			activity.updateSubmitState();

		} else {
			activity.ready = true;
		}
	}
}
