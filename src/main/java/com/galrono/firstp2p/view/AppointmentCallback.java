/*
 * Applies an HTTP result for a list of SxyVo items to an SxyView. On success the list replaces the
 * view's items. On error the current items are cleared. In both cases the view is refreshed, and
 * the callback, if present, gets onResult(0, "").
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.SxyVo;

import java.util.ArrayList;

class AppointmentCallback extends HttpCallback<ArrayList<SxyVo>> {
	final SxyView sxyView;
	final ResultCallback callback;

	AppointmentCallback(SxyView sxyView, BaseActivity activity, ResultCallback callback) {
		super(activity);
		this.sxyView = sxyView;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ArrayList<SxyVo> list) {
		sxyView.setItems(list);
		sxyView.refresh();
		if (this.callback != null) {
			this.callback.onResult(0, "");
		}
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		sxyView.getItems().clear();
		sxyView.refresh();
		if (this.callback != null) {
			this.callback.onResult(0, "");
		}
	}
}
