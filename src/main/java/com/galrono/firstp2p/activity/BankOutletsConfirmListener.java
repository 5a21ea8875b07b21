package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Confirm hands the typed bank outlet back to the caller under "bank_outlets" and closes the
 * dialog.
 */
class BankOutletsConfirmListener implements View.OnClickListener {
	final BanksOutLetsDialogActivity activity;

	BankOutletsConfirmListener(BanksOutLetsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		// The outlet is trimmed; an empty field still returns RESULT_OK with an empty string.
		data.putExtra("bank_outlets", activity.bankOutletsEdit.getText().toString().trim());
		// The result must be set before finish() to reach the caller.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
