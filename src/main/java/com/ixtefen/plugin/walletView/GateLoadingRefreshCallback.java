/*
 * Applies a freshly loaded gate model to the wallet home view and caches it for the merchant and
 * user. On success it marks the data as loaded, shows the scroll view, swaps in the model, sends
 * message 2 to the view's handler, and then writes the model to WalletModelStore.
 */
package com.ixtefen.plugin.walletView;

import android.view.View;

import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletGateModel;
import com.ixtefen.plugin.utils.WalletModelStore;
import com.melnetec.plugin.verify.utils.Logger;

import java.io.IOException;

/**
 * Callback for the refresh with a progress dialog. It closes the dialog first in both outcomes and
 * does not end the pull-to-refresh spinner.
 */
class GateLoadingRefreshCallback extends ResponseCallback {
	final WXWalletHomeView owner;

	GateLoadingRefreshCallback(WXWalletHomeView view) {
		super();
		owner = view;
	}

	@Override
	public void onFailure(BaseModel errorModel) {
		Logger.log("ouou", "onFailure");
		owner.closeProgressDialog();
	}

	@Override
	public <T> void onModel(T t) {
		owner.closeProgressDialog();
		WalletGateModel model = (WalletGateModel) t;
		// A null model closes the dialog only, and the view keeps its previous state.
		if (model != null) {
			owner.dataLoaded = true;
			owner.scrollView.setVisibility(View.VISIBLE);
			owner.gateModel = model;
			// Clearing the cache flag lets showAdDialog run on the rebuild.
			owner.gateModel.isgetFromCache = false;
			// Message 2 is sent after gateModel is replaced, so the handler sees the new model.
			owner.mHandler.sendEmptyMessage(2);
			try {
				// The key is merchantId-userId, so merchant m1 and user u9 give m1-u9. A failed
				// write is only printed and leaves the on-screen update in place.
				WalletModelStore.saveModel(owner.context,
						model,
						owner.merchantId + "-" + owner.userId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
