/*
 * Callback of VerifyActivity's resend-code dialog: both buttons dismiss it, and only confirm calls
 * sendVerifyCode to ask the server for a new code.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * "重新获取验证码？": confirming asks the server for a new code.
 */
class RetryDialogListener implements DialogManager.DialogCallback {
	final VerifyActivity activity;

	RetryDialogListener(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(GeneralDialogRespBean bean) {
		bean.getDialog().dismiss();
		activity.sendVerifyCode();
	}

	@Override
	public void onCancel(GeneralDialogRespBean bean) {
		bean.getDialog().dismiss();
	}
}
