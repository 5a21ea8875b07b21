/*
 * Handles the reply to the pull-to-refresh gate request. A non-null model publishes its member id
 * to Constants and is stored on the owning view. The callback then posts message 2 to the view's
 * handler to rebuild the layout, and writes the model to the local cache. The owner's fields are
 * shared with WalletHomeHandler, which acts on message 2 after this callback has set gateModel.
 */
package com.ixtefen.plugin.walletView;

import android.view.View;

import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletGateModel;
import com.ixtefen.plugin.utils.Constants;
import com.ixtefen.plugin.utils.WalletModelStore;
import com.melnetec.plugin.verify.utils.Logger;

import java.io.IOException;

/**
 * Callback for the quiet gate refresh. It always ends the pull-to-refresh spinner.
 */
class GateRefreshCallback extends ResponseCallback {
	/**
	 * View whose scroll view, handler and data fields this callback updates; it is set once in the
	 * constructor.
	 */
	final WXWalletHomeView owner;

	GateRefreshCallback(WXWalletHomeView view) {
		super();
		owner = view;
	}

	@Override
	public void onFailure(BaseModel errorModel) {
		Logger.log("ouou", "onFailure");
		owner.scrollView.onRefreshComplete();
	}

	@Override
	public <T> void onModel(T t) {
		WalletGateModel model = (WalletGateModel) t;
		if (model != null) {
			// Assumes a non-null model also has non-null data.
			Constants.memberUserId = model.data.memberUserId;
			owner.dataLoaded = true;
			owner.scrollView.setVisibility(View.VISIBLE);
			owner.gateModel = model;
			// Marks the model as coming from the network rather than from the cache, before the
			// rebuild message goes out.
			owner.gateModel.isgetFromCache = false;
			// Message 2 makes WalletHomeHandler call initViews on the main thread, so gateModel
			// has to be assigned before this line.
			owner.mHandler.sendEmptyMessage(2);
			try {
				// Caches the fresh model under "merchantId-userId"; a write failure is only
				// printed.
				WalletModelStore.saveModel(owner.context,
						model,
						owner.merchantId + "-" + owner.userId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs for both null and non-null models, so the spinner stops even when the response
		// carried no model.
		owner.scrollView.onRefreshComplete();
	}
}
