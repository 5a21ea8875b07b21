/*
 * On each tick, requests the hold list passing false, but only while the trade fragment's activity
 * exists and is not finishing.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.util.PeriodicHandler;

class DelayedRefreshTask extends PeriodicHandler {
	final StockTradeFragment.SearchPanel helper;

	DelayedRefreshTask(StockTradeFragment.SearchPanel helper) {
		this.helper = helper;
	}

	public void onTick() {
		if (helper.tradeFragment.getActivity() != null && !helper.tradeFragment.getActivity().isFinishing()) {
			helper.requestHoldList(false);
		}
	}
}
