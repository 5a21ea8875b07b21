package com.melnetec.plugin.activity;

import android.view.View;

class PayActivity$5 implements View.OnClickListener {
	final PayActivity this$0;

	PayActivity$5(PayActivity payactivity) {
		this.this$0 = payactivity;
	}

	public void onClick(View v) {
		// Delayed 300 ms so the layout has settled after the tap before the handler measures it.
		this.this$0.myHandler.sendEmptyMessageDelayed(0, 300);
	}
}
