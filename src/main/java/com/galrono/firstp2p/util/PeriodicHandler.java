/*
 * Handler base that calls onTick about every 3000 ms while started: start posts one delayed alarm,
 * each handled alarm is re-posted while running, and every other message goes to onOtherMessage.
 */
package com.galrono.firstp2p.util;

import android.os.Handler;
import android.os.Message;

public abstract class PeriodicHandler extends Handler {
	private boolean running;
	private static final int INTERVAL = 3000;
	private static final int MSG_ALARM = 7890;
	
	public void start() {
		// This guard stops a second start from queuing a parallel alarm chain.
		if (!running) {
			running = true;
			this.sendEmptyMessageDelayed(MSG_ALARM, INTERVAL);
		}
	}
	
	public void stop() {
		running = false;
		// Removing the queued message ends the loop, since handleMessage re-posts the alarm only
		// while running.
		this.removeMessages(MSG_ALARM);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == MSG_ALARM) {
			onTick();
			if (running) {
				this.sendEmptyMessageDelayed(MSG_ALARM, INTERVAL);
			}
		} else {
			onOtherMessage(msg);
		}
	}
	
	public abstract void onTick();
	
	public void onOtherMessage(Message msg) {	}
}
