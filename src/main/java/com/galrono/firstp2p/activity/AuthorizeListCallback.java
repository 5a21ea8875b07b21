/*
 * Delivers an authorize-list response to AuthorizeActivityWithUnlogin. On success the list goes to
 * the activity for display. On failure the server's error text appears in a one-button dialog
 * whose listener is bound to this callback. Both paths do nothing once the activity is no longer
 * alive, and otherwise dismiss its loading indicator first.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AuthorizeList;

class AuthorizeListCallback extends HttpCallback<AuthorizeList> {
	final AuthorizeActivityWithUnlogin activity;

	AuthorizeListCallback(AuthorizeActivityWithUnlogin _activity, BaseActivity baseActivity) {
		super(baseActivity);
		activity = _activity;
	}

	@Override
	public void onSuccess(AuthorizeList object) {
		if (activity.isActivityAlive()) {
			activity.getDialogManager().dismissLoading();
			activity.showAuthorizeList(object);
		}
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		if (activity.isActivityAlive()) {
			activity.getDialogManager().dismissLoading();
			// 授权失败
			GeneralDialogBean bean = new GeneralDialogBean();
			bean.setStr_title("提示");
			bean.setStr_message(errorDesc);
			bean.setStr_okbtn("确认");
			bean.setListener(new AuthorizeListDialogListener(this));
			activity.getDialogManager().showGeneralDialog(bean);
		}
	}
}
