/*
 * Login error dialog callback: confirming always closes the dialog, and it revokes authorization
 * and finishes the owner's activity unless the stored error code is one of the three exempt codes.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class LoginDialogListener implements DialogManager.DialogCallback {
	final LoginCallback2 owner;
	final String errorCode;
	/**
	 * errorCode must be non-null, since onConfirm calls equals on it.
	 */
	LoginDialogListener(LoginCallback2 _owner, String _errorCode) {
		owner = _owner;
		errorCode = _errorCode;
	}

	@Override
	public void onConfirm(GeneralDialogRespBean dialogBean) {
		dialogBean.getDialog().dismiss();

		// 这些错误码不取消授权
		if(!errorCode.equals("40001") && !errorCode.equals("30004") && !errorCode.equals("30003")){
			// 取消授权
			Bundle bundle = new Bundle();
			// Reached only for other codes: "30003" just closes the dialog, while "50000" revokes
			// and finishes.
			bundle.putInt("error_code", 5);
			bundle.putString("access_token", "0");
			bundle.putString("expires", "0");
			owner.activity.startAuthorizeService(bundle);
			owner.activity.finish();	
		}
	}

	@Override
	public void onCancel(GeneralDialogRespBean dialogBean) {
	}
};
