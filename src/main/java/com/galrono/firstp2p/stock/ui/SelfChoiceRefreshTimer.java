/*
 * Each tick reloads watchlist quotes while the fragment is attached to an activity that is not
 * finishing.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.util.PeriodicHandler;

class SelfChoiceRefreshTimer extends PeriodicHandler {
	final StockSortCallback owner;

	SelfChoiceRefreshTimer(StockSortCallback target) {
		this.owner = target;
	}

	public void onTick() {
		if (owner.getActivity() != null && !owner.getActivity().isFinishing())
			owner.loadSelfChoiceQuotes();
	}
}
