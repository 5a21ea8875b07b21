/*
 * Reports the outcome of a flag request to the action's callback. On error number 0 it sends the
 * first results element's flag field with code 0. Error numbers -110 and -111 send code 2, and any
 * other number sends code 1 with error_code and msg. The error number and text are first written
 * to the shared request state.
 */
package unnamed;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class FlagResponseListener implements ResponseListener {

    private RequestState state;
    private final MessageAction action;
    private final ActionContext context;

    FlagResponseListener(RequestState state, MessageAction action, ActionContext context) {
        this.state = state;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        state.errorNo = jsonObject.optInt("error_no", -1);
        state.errorInfo = jsonObject.optString("error_info", "未知异常");
        // Zero is the only success value; the -1 from a missing error_no lands in the final
        // branch.
        if (state.errorNo == 0) {
            Bundle data = new Bundle();
            try {
                data.putString("flag", jsonObject.getJSONArray("results")
                        .getJSONObject(0).getString("flag"));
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
        // Exceptions that are not VolleyError are dropped without any callback.
        if (e instanceof com.android.volley.VolleyError)
            action.transferAction(2, null, context.getCallBack());
    }
}
