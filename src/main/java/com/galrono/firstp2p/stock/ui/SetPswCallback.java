/*
 * When the set-password request succeeds, the activity's controller advances the flow from this
 * activity.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class SetPswCallback extends HttpCallback<Object> {
	final StockSetPswActivity activity;

	SetPswCallback(StockSetPswActivity activity, BaseActivity target) {
		super(target);
		this.activity = activity;
	}

	public void onSuccess(Object data) {
		activity.controller.goNext(activity);
	}
}
