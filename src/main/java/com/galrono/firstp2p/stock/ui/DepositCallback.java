/*
 * After the request succeeds, an editMode of "1" requests the schedule again, while any other mode
 * lets the controller move on to the next step.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class DepositCallback extends HttpCallback<Object> {

	final StockThreePartiesDepositoryActivity activity;

	DepositCallback(StockThreePartiesDepositoryActivity activity, BaseActivity target) {
		super(target);
		this.activity = activity;
	}

	public void onSuccess(Object data) {
		if (activity.editMode.equals("1")) {
			activity.requestSchedule(activity);
		} else {
			activity.controller.goNext(activity);
		}
	}
}
