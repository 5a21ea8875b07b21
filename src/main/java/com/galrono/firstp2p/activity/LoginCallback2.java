/*
 * Handles the login response for AuthorizeActivityWithUnlogin. A non-null result is stored on the
 * activity and passed to saveLoginAndAuthorize. An error may reveal or refresh the verification
 * code before the message dialog is shown. Both paths return early if the activity is gone.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.LoginVo;

class LoginCallback2 extends HttpCallback<LoginVo> {
	final AuthorizeActivityWithUnlogin activity;

	LoginCallback2(AuthorizeActivityWithUnlogin _activity, BaseActivity baseActivity) {
		super(baseActivity);
		activity = _activity;
	}

	@Override
	public void onSuccess(LoginVo object) {
		if(!activity.isActivityAlive()){return;}
		activity.getDialogManager().dismissLoading();
		if (object != null) {// 登录成功
			activity.loginVo = object;
			activity.saveLoginAndAuthorize(object);
		}
	}
	
	@Override
	public void onError(String errorCode, String errorDesc) {
		if (!activity.isActivityAlive()) {
			return;
		}
		activity.getDialogManager().dismissLoading();
		// With the verification layout hidden and code "30005", only the verification code is
		// shown and no dialog appears. In every other case the dialog appears, and
		// showVerificationCode runs for "30004" and again whenever the layout is visible at that
		// check.
		if (activity.verificationLayout.getVisibility() == View.GONE
				&& "30005".equals(errorCode)) {
			activity.showVerificationCode();
		} else {
			if ("30004".equals(errorCode)) {
				activity.showVerificationCode();
			}
			if (activity.verificationLayout.getVisibility() == View.VISIBLE) {
				activity.showVerificationCode();
			}
			// 授权失败
			GeneralDialogBean bean = new GeneralDialogBean();
			bean.setStr_title("提示");
			bean.setStr_message(errorDesc);
			bean.setStr_okbtn("确认");
			bean.setListener(new LoginDialogListener(this, errorCode));
			activity.getDialogManager().showGeneralDialog(bean);
		}
	}
}
