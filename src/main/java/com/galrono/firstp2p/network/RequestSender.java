/*
 * Wraps a RequestCallBack in an anonymous HttpCallback so that a request still goes through
 * RequestDispatcher.dispatch. The caller receives a ResponseInfo on success and an HttpException
 * built from the error code on failure.
 */
package com.galrono.firstp2p.network;

import android.os.Handler;

import com.galrono.firstp2p.vo.RequestVo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Sends a request through RequestDispatcher and hands its outcome to a RequestCallBack.
 */
public class RequestSender {

	public static void send(RequestVo vo, final RequestCallBack callBack, Handler handler) {
		RequestDispatcher.dispatch(vo, new HttpCallback<Object>(callBack.activity) {
			@Override
			public void onSuccess(Object result) {
				// The loading dialog is dismissed before the callback runs, so callBack.onSuccess
				// does not have to close it.
				callBack.activity.getLoadingHelper().dismiss();
				callBack.onSuccess(new ResponseInfo<Object>(result));
			}

			@Override
			public void onError(String code, String msg) {
				// No dismissal happens here; RequestCallBack.onFailure by default dismisses the
				// dialog and toasts a non-empty message.
				callBack.onFailure(new HttpException(code), msg);
			}
		}, handler);
	}
}
