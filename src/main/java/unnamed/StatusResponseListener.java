/*
 * Records the error number and message of a JSON reply into a status holder without calling any
 * action; network failures change nothing.
 */
package unnamed;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

final class StatusResponseListener implements ResponseListener {

    private StatusHolder holder;

    StatusResponseListener(StatusHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        holder.errorNo = jsonObject.optInt("error_no", -1);
        // The message goes through the holder's static setter, and an absent error_info uses a
        // default text.
        StatusHolder.setErrorInfo(holder, jsonObject.optString("error_info", "未知异常"));
    }

    @Override
    public final void onErrorResponse(Exception e) {
        //错误不做处理
    }
}
