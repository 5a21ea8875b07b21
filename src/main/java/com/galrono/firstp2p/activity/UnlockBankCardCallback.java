/*
 * Handles the bank-card unlock request: both outcomes first dismiss the activity's loading
 * indicator, then success opens UnlockBankCardActivity with the activity's mobile under "phone",
 * and error falls through to HttpCallback's handling.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class UnlockBankCardCallback extends HttpCallback<Object> {
	final AuthenticationFinishActivity activity;

	/**
	 * The activity receives results; baseActivity goes to HttpCallback.
	 */
	UnlockBankCardCallback(AuthenticationFinishActivity _activity, BaseActivity baseActivity) {
		super(baseActivity);
		activity = _activity;
	}
	@Override
	public void onSuccess(Object obj) {
		activity.getDialogManager().dismissLoading();
		Intent intent = new Intent(activity, UnlockBankCardActivity.class);
		intent.putExtra("phone", activity.mobile);
		activity.startActivity(intent);
	}
	
	@Override
	public void onError(String errorCode, String errorDesc) {
		activity.getDialogManager().dismissLoading();
		// Loading is hidden before the base handler runs.
		super.onError(errorCode, errorDesc);
	}
}
