/*
 * Serves pages straight from the activity's fragments list: position i returns the existing
 * fragment at index i, and the page count follows the list size.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.app.Fragment;

class TransactionPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final StockTransactionActivity activity;

	TransactionPagerAdapter(StockTransactionActivity target, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = target;
	}

	@Override
	public Fragment getItem(int index) {
		return activity.fragments.get(index);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
