/*
 * A debounced title click looks up the fragment on the current pager page and, only when it
 * implements StockCallback, calls its onFinished; other pages ignore the click.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.galrono.firstp2p.stock.listener.StockCallback;
import com.galrono.firstp2p.view.DebouncedClickListener;

class TransactionTitleClickListener extends DebouncedClickListener {
	final StockTransactionActivity activity;

	TransactionTitleClickListener(StockTransactionActivity target) {
		this.activity = target;
	}

	@Override
	public void onSafeClick(View v) {
		Fragment frag = activity.fragments.get(activity.viewPager.getCurrentItem());
		if (frag instanceof StockCallback) {
			((StockCallback) frag).onFinished();
		}
	}
}
