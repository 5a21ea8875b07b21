/*
 * Answers the give-up-registration dialog on VerifyActivity: both buttons dismiss it, and only
 * confirm calls giveUpRegister.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * "要放弃注册吗？": confirming leaves registration, cancelling keeps waiting for the SMS.
 */
class GiveUpDialogListener implements DialogManager.DialogCallback {
	final VerifyActivity activity;

	GiveUpDialogListener(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(GeneralDialogRespBean bean) {
		bean.getDialog().dismiss();
		// Runs after the dismiss, so the dialog is gone before registration is left.
		activity.giveUpRegister();
	}

	@Override
	public void onCancel(GeneralDialogRespBean bean) {
		bean.getDialog().dismiss();
	}
}
