/*
 * On a successful progress query, closes the loading dialog, hands the response to the activity's
 * controller and finishes the depository activity, ending this screen.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockOpenProgressResponse;

class OpenProgressCallback2 extends HttpCallback<StockOpenProgressResponse> {
	final StockThreePartiesDepositoryActivity activity;

	OpenProgressCallback2(StockThreePartiesDepositoryActivity activity, BaseActivity target) {
		super(target);
		this.activity = activity;
	}

	public void onSuccess(StockOpenProgressResponse data) {
		activity.getLoadingDialog().dismiss();
		activity.controller.setProgressResponse(data);
		activity.finish();
	}
}
