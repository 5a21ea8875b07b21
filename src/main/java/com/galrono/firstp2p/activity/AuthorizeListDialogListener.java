/*
 * Dialog callback whose confirm button closes the dialog, passes the owner's activity a bundle
 * with error_code 5 and "0" for access_token and expires via startAuthorizeService, then finishes
 * that activity; cancel does nothing.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

//注销授权
class AuthorizeListDialogListener implements DialogManager.DialogCallback {
	final AuthorizeListCallback owner;

	AuthorizeListDialogListener(AuthorizeListCallback _owner) {
		owner = _owner;
	}

	@Override
	public void onConfirm(GeneralDialogRespBean dialogBean) {
		dialogBean.getDialog().dismiss();
		// 取消授权
		Bundle bundle = new Bundle();
		bundle.putInt("error_code", 5);
		bundle.putString("access_token", "0");
		bundle.putString("expires", "0");
		// The bundle is handed over before finish(), so the activity is still live when the
		// service is started.
		owner.activity.startAuthorizeService(bundle);
		owner.activity.finish();
	}

	@Override
	public void onCancel(GeneralDialogRespBean dialogBean) {
	}
}
