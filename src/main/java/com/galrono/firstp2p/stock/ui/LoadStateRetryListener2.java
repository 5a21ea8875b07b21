/*
 * A tap on the load-state layout, in whichever state it shows, re-requests the hold list passing
 * true, unlike the periodic refresh task, which passes false.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class LoadStateRetryListener2 implements StockV3LoadStateLayout.StatusClickListener {
	final StockTradeFragment.SearchPanel helper;
	final StockTradeFragment owner;

	LoadStateRetryListener2(StockTradeFragment.SearchPanel helper, StockTradeFragment owner) {
		this.helper = helper;
		this.owner = owner;
	}

	public void onStatusClick(StockV3LoadStateLayout.LoadState loadState) {
		helper.requestHoldList(true);
	}
}
