/*
 * Receiver bound to one BaseActivity that ends it on any broadcast it is registered for.
 */
package com.ixtefen.plugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity on the local "com.melnetec.plugin.EXIT" broadcast, unless it is already
 * finishing.
 */
class ExitBroadcastReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	ExitBroadcastReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The isFinishing check avoids calling finish again on an activity that is already
		// closing.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
