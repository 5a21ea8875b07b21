/*
 * On any result, takes the log types from the first fragment, which must be a MoneyLogListFragment
 * for the cast, into filterArray and rebuilds the filter menu from them.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.fragment.MoneyLogListFragment;

class MoneyLogFilterCallback implements ResultCallback {
	MoneyLogFilterCallback(MoneyLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int resultCode, Object args[]) {
		activity.filterArray = ((MoneyLogListFragment) activity.fragments[0])
				.getLogTypes();
		activity.initFilterMenu();
	}

	final MoneyLogActivity activity;
}
