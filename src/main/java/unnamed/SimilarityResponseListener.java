/*
 * Delivers a similarity check's reply. On error number 0 it sends code 0 with similarity,
 * pass_similarity and pass_flag taken from the first results element. Error numbers -110 or -111
 * send code 2, and other numbers send code 1 with error_code and msg. Each report fetches its
 * callback through newCallBack() on the provider.
 */
package unnamed;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class SimilarityResponseListener implements ResponseListener {

    private RequestState state;
    private final MessageAction action;
    private final CallBackProvider context;

    SimilarityResponseListener(RequestState state, MessageAction action, CallBackProvider context) {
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
            // The three reads run in order and stop at the first JSONException. A reply lacking
            // pass_similarity still carries similarity but not pass_flag, and is sent with code 0.
            try {
                data.putString("similarity", jsonObject.getJSONArray("results")
                        .getJSONObject(0).getString("similarity"));
                data.putString("pass_similarity", jsonObject.getJSONArray("results")
                        .getJSONObject(0).getString("pass_similarity"));
                data.putString("pass_flag", jsonObject.getJSONArray("results")
                        .getJSONObject(0).getString("pass_flag"));
            } catch (JSONException e) {
                Log.e("异常",e);
            }
            action.transferAction(0, data, context.newCallBack());
        } else if (-110 == state.errorNo || -111 == state.errorNo) {
            // Error numbers -110 and -111 are grouped with network failures and reported as code 2
            // without data.
            Log.d("获取数据失败");
            action.transferAction(2, null, context.newCallBack());
        } else {
            Bundle data = new Bundle();
            data.putString("error_code", String.valueOf(state.errorNo));
            data.putString("msg", state.errorInfo);
            action.transferAction(1, data, context.newCallBack());
        }
    }

    @Override
    public final void onErrorResponse(Exception e) {
        // Only VolleyError exceptions produce code 2; any other exception produces no callback.
        if (e instanceof com.android.volley.VolleyError)
            action.transferAction(2, null, context.newCallBack());
    }
}
