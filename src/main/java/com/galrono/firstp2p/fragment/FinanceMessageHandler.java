/*
 * Runs FinanceFragment2 reloads on the handler's looper thread. Message 1, a forced refresh, goes
 * through refreshFromEvent, which also sets refreshing; any other message does a plain reloadAll.
 */
package com.galrono.firstp2p.fragment;

import android.os.Handler;
import android.os.Message;

class FinanceMessageHandler extends Handler {
	final FinanceFragment2 fragment;

	FinanceMessageHandler( FinanceFragment2 fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage( Message msg ) {
		if ( msg.what == 1 ) {
			fragment.refreshFromEvent();
		} else {
			fragment.reloadAll();
		}
	}
}
