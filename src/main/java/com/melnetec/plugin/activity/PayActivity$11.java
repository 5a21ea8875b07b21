package com.melnetec.plugin.activity;

import android.view.View;

/**
 * Dismiss action of the cancel-pay dialog; it does nothing, so the payment screen stays.
 */
class PayActivity$11 implements View.OnClickListener {
	final PayActivity activity;

	PayActivity$11(PayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
	}
}
