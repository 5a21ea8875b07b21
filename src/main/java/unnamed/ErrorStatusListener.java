/*
 * Copies error_no and error_info from a JSON reply into a status holder and triggers no further
 * action; failed requests leave the holder untouched.
 */
package unnamed;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

final class ErrorStatusListener implements ResponseListener {

    private StatusHolder holder;

    ErrorStatusListener(StatusHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        // A missing error_no becomes -1.
        holder.errorNo = jsonObject.optInt("error_no", -1);
        StatusHolder.setErrorInfo(holder, jsonObject.optString("error_info", "未知异常"));
    }

    @Override
    public final void onErrorResponse(Exception e) {
        //错误不做处理
    }
}
