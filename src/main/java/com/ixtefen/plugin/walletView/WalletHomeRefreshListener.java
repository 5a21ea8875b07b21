/*
 * Forwards the scroll view's pull-to-refresh gesture to the owning view's refresh method and does
 * nothing else.
 */
package com.ixtefen.plugin.walletView;

import com.ixtefen.plugin.views.ElasticScrollView$OnRefreshListener;

/**
 * Pull-to-refresh calls the quiet refresh with no progress dialog.
 */
class WalletHomeRefreshListener implements ElasticScrollView$OnRefreshListener {
	final WXWalletHomeView owner;

	WalletHomeRefreshListener(WXWalletHomeView view) {
		owner = view;
	}

	@Override
	public void onRefresh() {
		owner.refresh();
	}
}
