/*
 * Handles a successful resend-code request: it tells the user the code went out, then restarts the
 * verify screen's countdown timer from the beginning.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * A new code was sent: the resend wait starts again.
 */
class SendCodeCallback extends HttpCallback<Object> {
	final VerifyActivity activity;

	SendCodeCallback(VerifyActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.showToast("验证码已发送");
		activity.countDownTimer.cancel();
		activity.countDownTimer.start();
	}
}
