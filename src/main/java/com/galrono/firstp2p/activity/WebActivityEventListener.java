/*
 * Maps action codes from the web view activity: 1 finishes it, 21 refreshes the user summary
 * through UserInfoUtil, and any other code does nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.UserInfoUtil;

class WebActivityEventListener implements ResultCallback {
	final ZdxWebViewActivity activity;

	WebActivityEventListener(ZdxWebViewActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(int action, Object... objects) {
		// The objects argument is not read.
		switch (action) {
		case 1:
			activity.finish();
			break;
		case 21:
			UserInfoUtil.getUserinfo().refreshSummary(activity.getContext());// 刷新用户信息
			break;

		default:
			break;
		}
	}
}
