/*
 * Shared click listener for the home view's function buttons; it maps each button back to its app
 * entry.
 */
package com.ixtefen.plugin.walletView;

import android.view.View;

/**
 * Click listener for the function buttons; the view tag is the index into
 * functionWalletH5AppInfos.
 */
class FunctionClickListener implements View.OnClickListener {
	final WXWalletHomeView owner;

	FunctionClickListener(WXWalletHomeView view) {
		owner = view;
	}

	@Override
	public void onClick(View view) {
		// The tag must be the numeric string set in initfunctionView.
		int id = Integer.parseInt((String) view.getTag());
		// Tag "2" opens the third entry; a tag beyond the list size throws
		// IndexOutOfBoundsException.
		owner.functionClick(owner.gateModel.data.functionWalletH5AppInfos.get(id));
	}
}
