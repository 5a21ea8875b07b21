package com.melnetec.plugin.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Title bar back button. It mirrors onBackPressed, and also hides the soft keyboard before closing
 * when the screen came from BindedPayActivity.
 */
class PayActivity$1 implements View.OnClickListener {
	final PayActivity this$0;

	PayActivity$1(PayActivity payactivity) {
		this.this$0 = payactivity;
	}

	public void onClick(View v) {
		if (!BindedPayActivity.class.getSimpleName().equals(
				this.this$0.mFrom)) {
			this.this$0.backBtnPressed();
		} else {
			// The window token needs a focused view; with no focus, hiding is skipped.
			if (this.this$0.getCurrentFocus() != null) {
				((InputMethodManager) this.this$0
						.getSystemService("input_method"))
						.hideSoftInputFromWindow(this.this$0
								.getCurrentFocus().getWindowToken(), 0);
			}
			this.this$0.finish();
		}
	}
}
