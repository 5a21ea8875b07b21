package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * Cancel closes the bank-outlets dialog without a result.
 */
class BankOutletsCancelListener implements View.OnClickListener {
	final BanksOutLetsDialogActivity activity;

	BankOutletsCancelListener(BanksOutLetsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No result is set before finishing, so the caller gets RESULT_CANCELED.
		activity.finish();
	}
}
