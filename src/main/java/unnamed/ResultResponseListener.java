/*
 * Reports a result request's outcome. On error number 0 it sends code 0 with the first results
 * element's result value. Any other number sends code 1 carrying error_code and msg, and a
 * VolleyError sends code 2. The shared request state receives the error number and text first.
 */
package unnamed;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultResponseListener implements ResponseListener {

    private RequestState state;
    private final MessageAction action;
    private final ActionContext context;

    ResultResponseListener(RequestState state, MessageAction action, ActionContext context) {
        this.state = state;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        state.errorNo = jsonObject.optInt("error_no", -1);
        state.errorInfo = jsonObject.optString("error_info", "未知异常");
        if (state.errorNo == 0) {
            Bundle data = new Bundle();
            try {
                // The value read from result is stored under the bundle key flag.
                data.putString("flag", jsonObject.getJSONArray("results")
                        .getJSONObject(0).getString("result"));
            } catch (JSONException e) {
                Log.e("异常",e);
            }
            action.transferAction(0, data, context.getCallBack());
        } else {
            Bundle data = new Bundle();
            data.putString("error_code", String.valueOf(state.errorNo));
            data.putString("msg", state.errorInfo);
            action.transferAction(1, data, context.getCallBack());
        }
    }

    @Override
    public final void onErrorResponse(Exception e) {
        // Only VolleyError exceptions produce code 2; the rest are ignored.
        if (e instanceof com.android.volley.VolleyError)
            action.transferAction(2, null, context.getCallBack());
    }
}
