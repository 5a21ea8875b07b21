/*
 * Handles the reply to a count request. It copies error_no and error_info into the shared
 * RequestState, then reports one of three outcomes through MessageAction.transferAction with the
 * holder's callback: 0 with the count, 2 for codes -110 or -111 or a Volley error, and 1 with the
 * code and message for any other error.
 */
package unnamed;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取计数的响应监听代理
 */
final class CountResponseListener implements ResponseListener {
	private RequestState state;
	private final MessageAction messageAction;
	private final ActionContext callbackHolder;

	CountResponseListener(RequestState state, MessageAction messageAction, ActionContext callbackHolder) {
		this.state = state;
		this.messageAction = messageAction;
		this.callbackHolder = callbackHolder;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject jsonObject = (JSONObject) response;
		// A reply without error_no yields -1, so it takes the error branch and reports error_code
		// "-1".
		state.errorNo = jsonObject.optInt("error_no", -1);
		state.errorInfo = jsonObject.optString("error_info", "未知异常");
		if (0 == state.errorNo) {
			Bundle bundle = new Bundle();
			try {
				// Reads the count from the first element of the results array. If results is
				// missing or empty, or has no count, the exception is logged and status 0 is still
				// sent, with an empty bundle.
				String count = jsonObject.getJSONArray("results").getJSONObject(0).getString("count");
				bundle.putString("count", count);
			} catch (JSONException e) {
				Log.e("异常", e);
			}
			messageAction.transferAction(0, bundle, callbackHolder.getCallBack());
		} else {
			// These two codes are reported as status 2 with no bundle, the same as a network
			// failure.
			if (-110 == state.errorNo || -111 == state.errorNo) {
				Log.d("获取数据失败");
				messageAction.transferAction(2, null, callbackHolder.getCallBack());
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("error_code", String.valueOf(state.errorNo));
				bundle.putString("msg", state.errorInfo);
				messageAction.transferAction(1, bundle, callbackHolder.getCallBack());
			}
		}
	}

	@Override
	public final void onErrorResponse(Exception error) {
		// Only a VolleyError triggers a transferAction; any other exception passed here sends
		// nothing.
		if (error instanceof com.android.volley.VolleyError) {
			messageAction.transferAction(2, null, callbackHolder.getCallBack());
		}
	}
}
