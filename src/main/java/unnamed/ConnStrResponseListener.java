/*
 * Handles the reply to a connection-string request. On error number 0 it reads conn_str from the
 * first element of results and passes it with code 0. Error numbers -110 or -111 give code 2, and
 * other numbers give code 1 with error_code and msg. Any network-level error also gives code 2.
 */
package unnamed;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class ConnStrResponseListener implements ResponseListener {

    private RequestState state;
    private final MessageAction action;
    private final ActionContext context;

    ConnStrResponseListener(RequestState state, MessageAction action, ActionContext context) {
        this.state = state;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        // The shared state is written before branching, so the caller sees the last reply's error
        // number and text.
        state.errorNo = jsonObject.optInt("error_no", -1);
        state.errorInfo = jsonObject.optString("error_info", "未知异常");
        if (state.errorNo == 0) {
            Bundle data = new Bundle();
            try {
                data.putString("conn_str", jsonObject.getJSONArray("results")
                        .getJSONObject(0).getString("conn_str"));
            } catch (JSONException e) {
                Log.e("异常",e);
            }
            action.transferAction(0, data, context.getCallBack());
        } else if (-110 == state.errorNo || -111 == state.errorNo) {
            Log.d("获取数据失败");
            action.transferAction(2, null, context.getCallBack());
        } else {
            Bundle data = new Bundle();
            data.putString("error_code", String.valueOf(state.errorNo));
            data.putString("msg", state.errorInfo);
            action.transferAction(1, data, context.getCallBack());
        }
    }

    @Override
    public final void onErrorResponse(Exception e) {
        action.transferAction(2, null, context.getCallBack());
    }
}
