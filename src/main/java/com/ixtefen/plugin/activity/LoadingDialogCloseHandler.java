/*
 * Handler bound to one BaseActivity that acts on a single message code.
 */
package com.ixtefen.plugin.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the loading dialog on MSG_CLOSE_LOADING_DIALOG, so other threads and delayed messages can
 * hide it on the thread that created the activity.
 */
class LoadingDialogCloseHandler extends Handler {
	final BaseActivity activity;

	LoadingDialogCloseHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value passes through untouched, and super.handleMessage runs in every
		// case.
		if (msg.what == activity.MSG_CLOSE_LOADING_DIALOG) {
			activity.closeProgressDialog();
		}
		super.handleMessage(msg);
	}
}
