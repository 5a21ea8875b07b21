/*
 * Takes the messages posted by IflytekUpdateStrategy.onUpdateResult and shows the update dialog
 * from their Bundle, with msg.obj as the confirm callback. Messages without an activity, object or
 * data are dropped.
 */
package com.galrono.firstp2p.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.callback.ResultCallback;

class UpdateMessageHandler extends Handler {
	final IflytekUpdateStrategy owner;

	UpdateMessageHandler(final IflytekUpdateStrategy owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.activity == null || msg.obj == null) {
			return;
		}
		Bundle b = msg.getData();
		if (b == null) {
			return;
		}
		owner.activity.getDialogHelper().showUpdateDialog((ResultCallback) msg.obj,
				b.getBoolean("is_mandatory"),
				b.getString("app_version"), b.getString("app_new_features"));
	}
}
