/*
 * Handles the reply to a password change request. On error it dismisses the dialog, passes the
 * error to the base HttpCallback handler, clears the verify code field and loads a new captcha. On
 * success it opens VerifyMobileForResetPasswdActivity with the trimmed phone number and a "from"
 * extra of "modify", then finishes this screen.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class ModifyPasswordResetCallback extends HttpCallback<Object> {
	final ModifyPasswordActivity activity;

	@Override
	public void onError(String s, String s1) {
		activity.getProgressDialog().dismiss();
		super.onError(s, s1);
		activity.verifyCodeEdit.setText("", TextView.BufferType.EDITABLE);
		activity.loadCaptcha();
	}

	@Override
	public void onSuccess(Object obj) {
		activity.getProgressDialog().dismiss();
		Intent intent = new Intent();
		intent.putExtra("mobile", activity.phoneEdit.getText().toString()
				.trim());
		intent.putExtra("from", "modify");
		intent.setClass(activity.getActivity(),
				VerifyMobileForResetPasswdActivity.class);
		activity.getActivity().startActivity(intent);
		activity.getActivity().finish();
	}

	ModifyPasswordResetCallback(ModifyPasswordActivity activity,
			BaseActivity baseactivity) {
		super(baseactivity);
		this.activity = activity;
	}
}
