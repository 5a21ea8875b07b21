/*
 * Rechecks the phone field after every text change. At exactly 11 trimmed characters it runs the
 * phone input step and enables Next when the verify code is filled in. Any other length hides the
 * captcha image, disables Next and marks the phone invalid.
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrono.firstp2p.util.StringUtil;

class ModifyPasswordTextWatcher implements TextWatcher {
	final ModifyPasswordActivity activity;

	@Override
	public void afterTextChanged(Editable editable) {
		// An 11-digit number counts as a complete phone number
		if (activity.phoneEdit.getText().toString().trim().length() == 11) {
			activity.onPhoneInputDone();
			// With 11 digits but no code, Next is left as it was rather than disabled.
			if (!StringUtil.isEmpty(activity.verifyCodeEdit.getText()
					.toString().trim()))
				activity.setNextEnabled(true);
		} else {
			activity.captchaImage.setVisibility(View.GONE);
			activity.setNextEnabled(false);
			activity.phoneValid = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	ModifyPasswordTextWatcher(ModifyPasswordActivity activity) {
		this.activity = activity;
	}
}
