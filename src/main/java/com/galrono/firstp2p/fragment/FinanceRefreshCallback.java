/*
 * Reload hook for FinanceFragment2's state page: any result calls refreshData(true), which shows
 * the progress dialog and then reloads the deals and the other header sections.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class FinanceRefreshCallback implements ResultCallback {
	final FinanceFragment2 fragment;

	FinanceRefreshCallback( FinanceFragment2 fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onResult( int flags, Object... params ) {
		fragment.refreshData(true);
	}
}
