/*
 * Back button handler for PayActivity. Its behavior depends on mFrom, which holds the simple class
 * name of the screen that launched it.
 */
package com.melnetec.plugin.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Title bar back button. It mirrors onBackPressed, and also hides the soft keyboard before closing
 * when the screen came from BindedPayActivity.
 */
class PayBackClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayBackClickListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Compares by simple class name, so mFrom must be exactly "BindedPayActivity" to take the
		// keyboard branch; any other value, including null, goes to backBtnPressed.
		if (!BindedPayActivity.class.getSimpleName().equals(
				this.activity.mFrom)) {
			this.activity.backBtnPressed();
		} else {
			// The window token needs a focused view; with no focus, hiding is skipped.
			if (this.activity.getCurrentFocus() != null) {
				((InputMethodManager) this.activity
						.getSystemService("input_method"))
						.hideSoftInputFromWindow(this.activity
								.getCurrentFocus().getWindowToken(), 0);
			}
			// In this branch the activity closes directly, without going through backBtnPressed.
			this.activity.finish();
		}
	}
}
