/*
 * When the watched view gains focus while the phone is not yet marked valid, runs the activity's
 * phone input step; losing focus does nothing.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class ModifyPasswordFocusListener implements android.view.View.OnFocusChangeListener {
	final ModifyPasswordActivity activity;

	@Override
	public void onFocusChange(View view, boolean flag) {
		if (!flag)
			return;
		if (!activity.phoneValid)
			activity.onPhoneInputDone();
	}

	ModifyPasswordFocusListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}
}
