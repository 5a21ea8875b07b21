/*
 * Drives the wallet home screen from the main thread. It runs a self-repeating banner timer built
 * from delayed messages, rebuilds the views after fresh data, and posts usage logs. Callers such
 * as GateRefreshCallback post message 2, and the banner chain keeps going only while autoScroll is
 * set.
 */
package com.ixtefen.plugin.walletView;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler: 0 advances the banner and re-arms itself, 1 restarts the timer, 2 rebuilds
 * the views, 101 sends a usage log.
 */
class WalletHomeHandler extends Handler {
	final WXWalletHomeView owner;

	WalletHomeHandler(WXWalletHomeView view) {
		super();
		owner = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception in a case is swallowed, so one failed rebuild or log does not crash the
		// looper.
		try {
			switch (msg.what) {
			case 0:
				// Before the pager exists, the timer keeps polling every sleepTime, so the chain
				// survives until the banner is built.
				if (owner.viewPager==null) {
		                   sendEmptyMessageDelayed(0, owner.sleepTime);
		                   return;
		               }
				// With no adapter or a single page there is nothing to advance, so the chain stops
				// here without re-arming.
				if (owner.bannerAdapter == null||owner.bannerAdapter.getCount() == 1)
					return;
				int page = owner.viewPager.getCurrentItem();
				// Moves one page forward; for example, from item 3 the pager goes to item 4.
				owner.viewPager.setCurrentItem(page + 1);
				if (owner.autoScroll)
					sendEmptyMessageDelayed(0, owner.sleepTime);
				break;
			case 1:
				if (owner.viewPager==null) {
	                   // Drops any pending advance before re-arming, so only one timer chain runs
	                   // at a time.
	                   removeMessages(0);
	                   sendEmptyMessageDelayed(0, owner.sleepTime);
	                   return;
	               }
				if (owner.bannerAdapter == null||owner.bannerAdapter.getCount() == 1)
					return;

				removeMessages(0);
				if (owner.autoScroll)
					sendEmptyMessageDelayed(0, owner.sleepTime);
				break;
			case 2:
				owner.initViews();
				owner.scrollView.onRefreshComplete();
				break;
			case 101:
				if (msg.obj != null)
					owner.updataLog((String) msg.obj);
				break;
			}
		} catch (Exception e) {
		}
		// Runs after the switch, including after a swallowed exception, but not after the early
		// returns inside the cases.
		super.handleMessage(msg);

	}
}
