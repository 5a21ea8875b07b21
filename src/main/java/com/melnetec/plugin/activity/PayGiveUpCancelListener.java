/*
 * Empty dismiss handler for PayActivity's cancel-pay dialog; a tap leaves the activity state
 * unchanged.
 */
package com.melnetec.plugin.activity;

import android.view.View;

/**
 * Dismiss action of the cancel-pay dialog; it does nothing, so the payment screen stays.
 */
class PayGiveUpCancelListener implements View.OnClickListener {
	final PayActivity activity;

	PayGiveUpCancelListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
	}
}
