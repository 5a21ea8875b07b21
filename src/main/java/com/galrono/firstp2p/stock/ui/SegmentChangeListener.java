package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockSegmentView;

/**
 * Switching segments calls onPause on the fragment at the old index and onResume on the new one,
 * then shows the new page in the view pager.
 */
class SegmentChangeListener implements StockSegmentView.SegmentChangeListener {
	final StockTransactionActivity activity;

	SegmentChangeListener(StockTransactionActivity target) {
		this.activity = target;
	}

	@Override
	public void onSegmentChanged(int before, int after) {
		activity.fragments.get(before).onPause();
		activity.fragments.get(after).onResume();
		activity.viewPager.setCurrentItem(after);
	}
}
