/*
 * Message 0 pushes the fragment's localList into the watchlist adapter, creating and attaching the
 * adapter on first use; other message codes are ignored.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.adapter.StockSelfChoiceAdapter;

class SelfChoiceHandler extends Handler {
	final StockSortCallback owner;

	SelfChoiceHandler(StockSortCallback target) {
		this.owner = target;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (owner.listAdapter != null) {
				owner.listAdapter.setStocks(owner.localList);
			} else {
				owner.listAdapter = new StockSelfChoiceAdapter(owner.localList,
						owner.getActivity(), owner.listView, owner);
				owner.listView.setAdapter(owner.listAdapter);
			}
		}
	}
}
