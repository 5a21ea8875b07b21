/*
 * Confirm action for the Iflytek update dialog: it passes the stored info and the strategy's no-op
 * listener to updateAgent.a, invokes callback 1 for GesturePWActivity, then finishes the activity.
 */
package com.galrono.firstp2p.util;

import com.iflytek.autoupdate.d_2;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;

class UpdateConfirmCallback implements ResultCallback {
	final IflytekUpdateStrategy owner;
	final d_2 info;
	UpdateConfirmCallback(final IflytekUpdateStrategy owner, final d_2 info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onResult(int resid, Object... args) {
		owner.updateAgent.a(owner.activity, info, owner.updateListener);
		CommonUtil.invokeCallBack(GesturePWActivity.class, 1, new Object[]{});
		owner.activity.finish();
	}
}
