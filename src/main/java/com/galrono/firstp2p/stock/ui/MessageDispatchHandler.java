/*
 * After each message is handled normally, whatever its code, re-runs the adapter's search with the
 * keyword box's current text; nothing happens before the adapter exists.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Handler;
import android.os.Message;

class MessageDispatchHandler extends Handler {
	final StockTradeFragment.SearchPanel helper;

	MessageDispatchHandler(StockTradeFragment.SearchPanel helper) {
		this.helper = helper;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);

		if (helper.searchAdapter != null) {
			String key = "" + helper.keywordEdit.getText();
			helper.searchAdapter.search(key);
		}
	}
}
