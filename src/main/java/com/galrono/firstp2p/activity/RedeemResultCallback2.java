/*
 * Receives the redeem submission result for ZdxWebViewActivity. Success closes the page and opens
 * ZdxRedeemSuccessActivity for the returned object.
 */
package com.galrono.firstp2p.activity;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ZdxRedeemVo;

class RedeemResultCallback2 extends HttpCallback<ZdxRedeemVo> {
	final ZdxWebViewActivity activity;

	RedeemResultCallback2(ZdxWebViewActivity _activity, BaseActivity baseActivity) {
		super(baseActivity);
		activity =  _activity;
	}

	@Override
	public void onSuccess(ZdxRedeemVo object) {
		activity.getDialogManager().dismissLoading();
		activity.finish();
		activity.startActivity(
			ZdxRedeemSuccessActivity.createIntent(activity.getContext(),
				object));
	}
	
	@Override
	public void onError(String errorCode, String errorDesc) {
		// Code "21008" gets the activity's over-quota dialog with the server text instead of the
		// base error handling, and every error path then dismisses loading.
		if (TextUtils.equals("21008", errorCode)) {
			activity.showOverQuotaDialog(errorDesc);
		} else {
			super.onError(errorCode, errorDesc);
		}
		activity.getDialogManager().dismissLoading();
	}
}
