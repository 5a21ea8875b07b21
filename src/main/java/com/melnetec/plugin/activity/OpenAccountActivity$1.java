package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.utils.PayUtils;

/**
 * Confirm action of the give-up dialog: reports the cancel through mCallback, then closes the
 * screen.
 */
class OpenAccountActivity$1 implements View.OnClickListener {
	final OpenAccountActivity this$0;

	OpenAccountActivity$1(OpenAccountActivity openaccountactivity) {
		this.this$0 = openaccountactivity;
	}

	public void onClick(View v) {
		PayUtils.notifyGiveUpPay(this.this$0.mCallback,
				this.this$0.mContext);
		// Finish comes after cancelPay so the callback is sent while the activity still exists.
		this.this$0.finish();
	}
}
