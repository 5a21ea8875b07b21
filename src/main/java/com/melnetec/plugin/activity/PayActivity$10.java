package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.utils.PayUtils;

/**
 * Confirm action of the cancel-pay dialog. It reports the cancel through mCallback; this listener
 * does not finish the activity.
 */
class PayActivity$10 implements View.OnClickListener {
	final PayActivity this$0;

	PayActivity$10(PayActivity payactivity) {
		this.this$0 = payactivity;
	}

	public void onClick(View v) {
		PayUtils.notifyGiveUpPay(this.this$0.mCallback,
				this.this$0.mContext);
	}
}
