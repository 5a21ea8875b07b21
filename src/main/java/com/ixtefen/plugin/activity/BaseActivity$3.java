package com.ixtefen.plugin.activity;

import android.content.DialogInterface;

/**
 * Dismissing a cancelable loading dialog cancels the pending requests.
 */
class BaseActivity$3 implements DialogInterface.OnDismissListener {
	final BaseActivity activity;

	BaseActivity$3(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismiss, whether by the user or by code.
		activity.cancel();
	}
}
