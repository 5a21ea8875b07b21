package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.LoginVo;

/**
 * Signs in the newly registered user, then closes the code screen with result 993, which closes
 * the registration form too.
 */
class SignUpCallback extends HttpCallback<LoginVo> {
	final VerifyActivity activity;

	SignUpCallback(VerifyActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginVo vo) {
		activity.getDialogHelper().dismissLoading();
		// A null body only closes the loading, and the screen stays open.
		if (vo != null) {
			// Replace any previous session with the newly registered user.
			MobileApplication.myApplication.logout(activity.getActivity(), false);
			UserInfoUtil.clear();
			UserInfoUtil.getUserinfo().save(vo);
			activity.showToast("注册成功");
			// Sent after the user info is saved, so receivers read the new user.
			activity.sendBroadcast(new Intent("com.galrono.firstp2p.login"));
			// 993 must match the code the registration form checks to close itself.
			activity.setResult(993);
			activity.finish();
		}
	}

	@Override
	public void onError(String code, String msg) {
		activity.getDialogHelper().dismissLoading();
		// Loading is dismissed before the base class handles the error.
		super.onError(code, msg);
	}
}
