/*
 * Handles replies made of key=value pairs joined by "&". When isEncrypted is set, those pairs are
 * first taken from the "data" field of a JSON envelope and decoded with decodeData. The pairs are
 * collected into a JSONObject and then routed by respCode and status to onJson, to onModel, or to
 * an error dialog. Failures and timeouts also show single-button dialogs, and their listeners call
 * the callback's onFailure only when the button is clicked.
 */
package com.melnetec.plugin.net;

import android.content.Context;

import com.melnetec.plugin.http.AsyncResponseHandler;
import com.melnetec.plugin.verify.utils.JsonUtil;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PlainResponseHandler extends AsyncResponseHandler {
    final HttpUtil httpUtil;
    final boolean isEncrypted;
    final boolean isDirect;
    final Class modelClass;
    final ResultCallback callback;
    final boolean jsonOnly;
    final Context context;

    PlainResponseHandler(HttpUtil httpUtil, boolean isEncrypted, boolean isDirect, Class modelClass, ResultCallback callback, boolean jsonOnly, Context context) {
        this.httpUtil = httpUtil;
        this.isEncrypted = isEncrypted;
        this.isDirect = isDirect;
        this.modelClass = modelClass;
        this.callback = callback;
        this.jsonOnly = jsonOnly;
        this.context = context;
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.d("HttpUtil", "received data->" + responseString);
        String decodedStr = responseString;
        try {
            if (this.isEncrypted) {
                // decodedStr is overwritten in two steps. If decodeData throws, it keeps the
                // undecoded data value; if the body is not JSON or lacks "data", it keeps the raw
                // response.
                decodedStr = new JSONObject(responseString).getString("data");
                decodedStr = this.httpUtil.decodeData(decodedStr);
                Logger.d("HttpUtil", "decodedStr->" + decodedStr);
            }
        } catch (Exception e2) {
            Logger.d("HttpUtil", "decode failed");
        }
        try {
            String message = decodedStr;
            if (this.isDirect) {
                Object model = JsonUtil.fromJson(message, this.modelClass);
                this.callback.onModel(model);
                return;
            }
            // 响应为 key=value&key=value 形式
            JSONObject msgResult = new JSONObject();
            // For example, "respCode=00&status=0&respMsg=ok" gives {respCode:"00", status:"0",
            // respMsg:"ok"}. Values are not URL-decoded.
            String[] result = decodedStr.split("&");
            for (int i = 0; i < result.length; i++) {
                String kvstr = result[i];
                int position = kvstr.indexOf("=");
                // Pieces with no "=" are dropped.
                if (position < 0) {
                    continue;
                }
                // Text is split at the first "=", so "a=b=c" stores key "a" with value "b=c". A
                // repeated key keeps its last value.
                msgResult.put(kvstr.substring(0, position), kvstr.substring(position + 1, kvstr.length()));
            }
            String respCode = msgResult.optString("respCode");
            String status = msgResult.optString("status");
            // Both respCode and status must be "0" or "00", which is stricter than the encrypted
            // handler's status-only check.
            if (("0".equals(respCode) || "00".equals(respCode)) && ("0".equals(status) || "00".equals(status))) {
                if (this.jsonOnly) {
                    this.callback.onJson(msgResult);
                } else {
                    // The model is mapped from the rebuilt JSON, so only fields present as pairs
                    // in the reply reach modelClass.
                    Object model2 = JsonUtil.fromJson(msgResult.toString(), this.modelClass);
                    this.callback.onModel(model2);
                }
            } else {
                String errMsg = msgResult.optString("respMsg");
                if (PayUtils.isEmpty(errMsg)) {
                    errMsg = "未知错误";
                }
                PayUtils.showSingleButtonDialog(this.context, errMsg,
                        new PlainFailureClickListener(this, respCode, msgResult), false, null);
            }
        } catch (JSONException e3) {
            // A JSON error here is only printed, so the callback gets no result and no dialog is
            // shown.
            e3.printStackTrace();
        }
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        Logger.d("HttpUtil", "failed code->" + statusCode);
        Logger.d("HttpUtil", "responseString->" + responseString);
        // The dialog always shows fixed text, while the listener carries the raw responseString as
        // the failure message.
        PayUtils.showSingleButtonDialog(this.context, "服务器繁忙，请稍后重试",
                new PlainErrorClickListener(this, statusCode, responseString), false, null);
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        Logger.d("HttpUtil", "ERR_SERVER_ERROR failed code->" + statusCode);
        // With a null context, no dialog is shown and the callback is never invoked.
        if (this.context != null) {
            String errHint = ResourceUtils.getString(this.context, "up_connect_error");
            if (PayUtils.isEmpty(errHint)) {
                errHint = "未知错误";
            }
            PayUtils.showSingleButtonDialog(this.context, errHint,
                    new PlainConnectErrorClickListener(this), false, null);
        }
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onTimeout() {
        if (this.context != null) {
            String errHint = ResourceUtils.getString(this.context, "up_connect_timeout");
            if (PayUtils.isEmpty(errHint)) {
                errHint = "未知错误";
            }
            PayUtils.showSingleButtonDialog(this.context, errHint,
                    new PlainTimeoutClickListener(this), false, null);
        }
    }
}
