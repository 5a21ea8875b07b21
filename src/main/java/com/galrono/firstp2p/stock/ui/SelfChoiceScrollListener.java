/*
 * Tracks whether the watchlist is moving, so incoming quote data is held back meanwhile, and keeps
 * the title search row in step with the list position.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.AbsListView;

class SelfChoiceScrollListener implements android.widget.AbsListView.OnScrollListener {
	final StockSortCallback owner;

	SelfChoiceScrollListener(StockSortCallback target) {
		this.owner = target;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 0 is idle, 1 touch scrolling and 2 flinging, matching the AbsListView scroll-state
		// constants.
		case 0:
			owner.updateTitleVisibility();
			owner.setScrolling(false);
			break;
		case 1:
			owner.setScrolling(true);
			break;
		case 2:
			owner.setScrolling(true);
			break;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		switch (firstVisibleItem) {
		case 0:
			owner.updateTitleVisibility();
			break;
		case 2:
			owner.updateTitleVisibility();
			break;
		}
	}
}
