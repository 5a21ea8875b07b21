/*
 * Reload hook for ChinaTimesFragment's state page: any result, whatever its flags and params,
 * fetches the fragment's current requestUrl again.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class ChinaTimesRefreshCallback implements ResultCallback {
	final ChinaTimesFragment fragment;

	ChinaTimesRefreshCallback( ChinaTimesFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onResult( int flags, Object... params ) {
		fragment.loadNews( fragment.requestUrl );
	}
}
