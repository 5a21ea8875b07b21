/*
 * Handles the access-token response for AuthorizeActivityWithUnlogin. On success it packs the
 * token and its expiry into a Bundle, hands that to the activity's authorize service and closes
 * the activity. On error it shows the server message in a dialog tied to this callback. Nothing
 * runs once the activity is no longer alive.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AuthorizeGetAccessToken;

class AuthorizeTokenCallback extends HttpCallback<AuthorizeGetAccessToken> {
	final AuthorizeActivityWithUnlogin activity;

	AuthorizeTokenCallback(AuthorizeActivityWithUnlogin _activity, BaseActivity baseActivity) {
		super(baseActivity);
		activity =  _activity;
	}

	@Override
	public void onSuccess(AuthorizeGetAccessToken object) {
		if(activity.isActivityAlive()){
			activity.getDialogManager().dismissLoading();
			// 授权成功
			Bundle bundle = new Bundle();
			// The value 1 under error_code is written only on this success path, beside the token
			// and expiry, and all are read back by these key names.
			bundle.putInt("error_code", 1);
			bundle.putString("access_token", object.getAccessToken());
			bundle.putString("expires", object.getExpires());
			activity.startAuthorizeService(bundle);
			activity.finish();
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
			bean.setListener(new AuthorizeTokenDialogListener(this));
			activity.getDialogManager().showGeneralDialog(bean);
		}
	}
}
