/*
 * Entry point for callback-style requests: records the URL on the callback, wraps the request in a
 * RequestTask and runs it on the shared thread pool.
 */
package com.galrono.firstp2p.network;

import android.os.Handler;

import com.galrono.firstp2p.util.ThreadPoolManager;
import com.galrono.firstp2p.vo.RequestVo;

public class RequestDispatcher {

	/**
	 * 网络请求入口
	 */
	public static void dispatch(RequestVo vo, HttpCallback callback, Handler handler) {
		callback.setUrl(vo.getRequestUrl());
		RequestTask task = new RequestTask(vo, callback, handler);
		//交给线程池执行网络请求
		ThreadPoolManager.getInstance().execute(task);
	}
}
