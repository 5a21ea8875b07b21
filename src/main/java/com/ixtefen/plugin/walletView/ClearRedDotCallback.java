/*
 * Empty response callback for the wallet home view's red-dot clear request, holding the view it
 * was created for.
 */
package com.ixtefen.plugin.walletView;

import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.model.BaseModel;

/**
 * The red-dot clear request ignores both outcomes, because the dot was already cleared locally.
 */
class ClearRedDotCallback extends ResponseCallback {
	final WXWalletHomeView owner;

	ClearRedDotCallback(WXWalletHomeView view) {
		super();
		owner = view;
	}

	@Override
	public void onFailure(BaseModel errorModel) {
	}

	@Override
	public <T> void onModel(T t) {
	}
}
