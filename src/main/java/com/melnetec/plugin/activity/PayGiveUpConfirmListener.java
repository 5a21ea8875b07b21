/*
 * Confirm handler of PayActivity's cancel-pay dialog. It reads mCallback and mContext when tapped
 * and hands them to PayUtils.notifyGiveUpPay; nothing else on the screen changes here.
 */
package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.utils.PayUtils;

/**
 * Confirm action of the cancel-pay dialog. It reports the cancel through mCallback; this listener
 * does not finish the activity.
 */
class PayGiveUpConfirmListener implements View.OnClickListener {
	final PayActivity activity;

	PayGiveUpConfirmListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		PayUtils.notifyGiveUpPay(this.activity.mCallback,
				this.activity.mContext);
	}
}
