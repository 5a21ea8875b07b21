/*
 * Turns a JSON reply into one of three transferAction outcomes. Error number 0 sends code 0 with
 * no data. Error numbers -110 and -111, or a VolleyError failure, send code 2. Any other number
 * sends code 1 with an error bundle. Before branching, the error number and text are recorded into
 * the shared request state.
 */
package unnamed;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;

import org.json.JSONObject;

final class ActionResponseListener implements ResponseListener {

    private RequestState state;
    private final MessageAction action;
    private final ActionContext context;

    ActionResponseListener(RequestState state, MessageAction action, ActionContext context) {
        this.state = state;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        // A reply without error_no yields -1, which falls to the code 1 branch and is sent as
        // error_code "-1".
        state.errorNo = jsonObject.optInt("error_no", -1);
        state.errorInfo = jsonObject.optString("error_info", "未知异常");
        if (state.errorNo == 0) {
            action.transferAction(0, null, context.getCallBack());
        } else if (-110 == state.errorNo || -111 == state.errorNo) {
            Log.d("获取数据失败");
            action.transferAction(2, null, context.getCallBack());
        } else {
            Bundle data = new Bundle();
            // The number is sent as a string, so errorNo 42 becomes error_code "42".
            data.putString("error_code", String.valueOf(state.errorNo));
            data.putString("msg", state.errorInfo);
            action.transferAction(1, data, context.getCallBack());
        }
    }

    @Override
    public final void onErrorResponse(Exception e) {
        // Only VolleyError exceptions are reported (code 2); any other exception leaves the callback
        // uncalled.
        if (e instanceof com.android.volley.VolleyError)
            action.transferAction(2, null, context.getCallBack());
    }
}
