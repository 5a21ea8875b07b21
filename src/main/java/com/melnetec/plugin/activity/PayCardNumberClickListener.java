package com.melnetec.plugin.activity;

import android.view.View;

/**
 * Card number tap handler that passes its work to the activity's myHandler as message 0 instead of
 * acting during the tap.
 */
class PayCardNumberClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayCardNumberClickListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Delayed 300 ms so the layout has settled after the tap before the handler measures it.
		this.activity.myHandler.sendEmptyMessageDelayed(0, 300);
	}
}
