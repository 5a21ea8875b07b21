/*
 * Confirm button of the open-account give-up dialog. It reads mCallback and mContext from
 * OpenAccountActivity at tap time and hands them to PayUtils.notifyGiveUpPay before the activity
 * finishes.
 */
package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.utils.PayUtils;

/**
 * Confirm action of the give-up dialog: reports the cancel through mCallback, then closes the
 * screen.
 */
class OpenAccountGiveUpConfirmListener implements View.OnClickListener {
	final OpenAccountActivity activity;

	OpenAccountGiveUpConfirmListener(OpenAccountActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		PayUtils.notifyGiveUpPay(this.activity.mCallback,
				this.activity.mContext);
		// Finish comes after cancelPay so the callback is sent while the activity still exists.
		this.activity.finish();
	}
}
