/*
 * Receives the reply to a usage-log request and only writes it to the log. It changes no view
 * state, so a failed log request has no visible effect.
 */
package com.ixtefen.plugin.walletView;

import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.model.BaseModel;
import com.melnetec.plugin.verify.utils.Logger;

/**
 * Usage-log callback that only logs the result or the failure.
 */
class UsageLogCallback extends ResponseCallback {
	final WXWalletHomeView owner;

	UsageLogCallback(WXWalletHomeView view) {
		super();
		owner = view;
	}

	@Override
	public void onFailure(BaseModel errorModel) {
		Logger.log("ouou", "日志返回失败base:" + errorModel);
	}

	@Override
	public <T> void onModel(T t) {
		// A null model is skipped; otherwise the model is cast to BaseModel to read its response
		// message.
		if (t != null)
			Logger.log("ouou", "model.getRespMsg():" + ((BaseModel) t).getRespMsg());
	}
}
