package com.galrono.firstp2p.network;

import android.os.Handler;

import com.galrono.firstp2p.vo.RequestVo;

/**
 * One queued request: runs on a pool thread and posts its result back through the handler.
 */
public class RequestTask implements Runnable {
	private final RequestVo vo;
	private final HttpCallback callback;
	private final Handler handler;

	public RequestTask(RequestVo vo, HttpCallback callback, Handler handler) {
		this.vo = vo;
		this.callback = callback;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Runs on whichever thread executes the task; the handler goes to ApiClient along with the
		// callback.
		ApiClient.sendRequest(vo, callback, handler);
	}
}
