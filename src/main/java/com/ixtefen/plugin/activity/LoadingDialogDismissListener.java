/*
 * Dismiss hook for the loading dialog that calls the activity's cancel on every dismissal, whether
 * the user or the code closed it.
 */
package com.ixtefen.plugin.activity;

import android.content.DialogInterface;

/**
 * Dismissing a cancelable loading dialog cancels the pending requests.
 */
class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
	final BaseActivity activity;

	LoadingDialogDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.cancel();
	}
}
