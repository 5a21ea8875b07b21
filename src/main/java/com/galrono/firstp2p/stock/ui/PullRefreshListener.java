/*
 * A pull-down gesture on the refresh layout reloads the back-out fragment's list, passing null to
 * loadList.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullRefreshListener implements RefreshViewLayout.OnPullDownRefreshListener {
	final StockBackOutFragment owner;

	PullRefreshListener(StockBackOutFragment target) {
		this.owner = target;
	}

	public void onPullDownRefresh() {
		owner.loadList(null);
	}
}
