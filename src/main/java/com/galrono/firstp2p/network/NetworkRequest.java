package com.galrono.firstp2p.network;

import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.vo.AppVo;
import com.galrono.firstp2p.vo.RequestVo;

/**
 * The older names of the request entry (RequestDispatcher.dispatch) and of its callbacks.
 */
public class NetworkRequest {

	public static void sendRequest(RequestVo vo, HttpCallback callback, Handler handler) {
		RequestDispatcher.dispatch(vo, callback, handler);
	}

	public static void execute(RequestVo vo, HttpCallback callback, Handler handler) {
		RequestDispatcher.dispatch(vo, callback, handler);
	}

	public static void send(RequestVo vo, SuccessListener listener, Handler handler) {
		RequestDispatcher.dispatch(vo, listener, handler);
	}

	/**
	 * A callback that only handles the parsed result; errors get the default toast.
	 */
	public static abstract class RequestCallback extends HttpCallback<Object> {

		public RequestCallback(BaseActivity activity) {
			super(activity);
		}

		@Override
		public void onSuccess(Object obj) {
			onOK(obj);
		}

		protected abstract void onOK(Object obj);
	}

	/**
	 * A stock-trade callback: the parsed result comes wrapped in an AppVo whose header carries
	 * return code 0 and no message. success() here dismisses the owner's loading dialog.
	 */
	public static class SuccessListener extends HttpCallback<Object> {
		final BaseActivity owner;

		/**
		 * owner has its loading dismissed; bindingActivity goes to HttpCallback. The two may
		 * differ.
		 */
		public SuccessListener(BaseActivity owner, BaseActivity bindingActivity) {
			super(bindingActivity);
			this.owner = owner;
		}

		@Override
		public void onSuccess(Object obj) {
			// A success carries return code 0 and an empty message.
			success(new AppVo(obj, 0, ""));
		}

		/**
		 * Failures reach success() too, with no object: the header carries the code (-1 where it
		 * is not a number) and the message.
		 */
		@Override
		public void onError(String error, String errorJson) {
			// E.g. "1002" gives 1002; "-5", "E01" or null give -1, since the pattern takes digits
			// only.
			success(new AppVo(null, error != null && error.matches("\\d+") ? Integer.parseInt(error) : -1, errorJson));
		}

		public void success(AppVo vo) {
			// This is the only dismissal here; an override that skips super leaves the owner's
			// loading shown.
			owner.getLoadingHelper().dismiss();
		}
	}
}
