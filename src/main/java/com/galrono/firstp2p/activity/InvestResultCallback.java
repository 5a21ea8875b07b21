/*
 * Receives the invest submission result for ZdxWebViewActivity. Success closes the web page and
 * opens ZdxInvestSuccessActivity built from the returned object. Errors go to the base
 * HttpCallback handling. The loading indicator is dismissed on both paths.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ZdxInvestVo;

class InvestResultCallback extends HttpCallback<ZdxInvestVo> {
	final ZdxWebViewActivity activity;

	InvestResultCallback(ZdxWebViewActivity _activity, BaseActivity baseActivity) {
		super(baseActivity);
		activity =  _activity;
	}

	@Override
	public void onSuccess(ZdxInvestVo object) {
		activity.getDialogManager().dismissLoading();
		activity.finish();
		activity.startActivity(
			ZdxInvestSuccessActivity.createIntent(activity.getContext(),
				object));
	}
	
	@Override
	public void onError(String errorCode, String errorDesc) {
		super.onError(errorCode, errorDesc);
		activity.getDialogManager().dismissLoading();
	}
}
