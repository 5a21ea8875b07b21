package com.melnetec.plugin.activity;

import android.view.View;

/**
 * Dismiss action of the cancel-pay dialog; it does nothing, so the payment screen stays.
 */
class PayActivity$11 implements View.OnClickListener {
	final PayActivity this$0;

	PayActivity$11(PayActivity payactivity) {
		this.this$0 = payactivity;
	}

	public void onClick(View v) {
	}
}
