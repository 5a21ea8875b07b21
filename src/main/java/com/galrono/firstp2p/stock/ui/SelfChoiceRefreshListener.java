/*
 * A pull-down on the watchlist reloads quotes for the saved symbols, which ends early when nothing
 * is saved.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class SelfChoiceRefreshListener implements
		RefreshViewLayout.OnPullDownRefreshListener {
	final StockSortCallback owner;

	SelfChoiceRefreshListener(StockSortCallback target) {
		this.owner = target;
	}

	@Override
	public void onPullDownRefresh() {
		owner.loadSelfChoiceQuotes();
	}
}
