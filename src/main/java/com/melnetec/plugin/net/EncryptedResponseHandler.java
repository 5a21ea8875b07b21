/*
 * Turns an HTTP reply into a model, JSON or error dialog for a ResultCallback. On success the body
 * may first be decoded with encryptWithKey using the request's timestamp. It is then either mapped
 * straight to modelClass, or parsed as JSON and routed on its status field. Every error path shows
 * a single-button dialog, and the listener given to that dialog makes the callback's onFailure
 * call only when the button is clicked. Elapsed times for the request, decode and parse are logged
 * against startTime.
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

class EncryptedResponseHandler extends AsyncResponseHandler {
    final HttpUtil httpUtil;
    final long startTime;
    final boolean isEncrypted;
    /**
     * Used as the key argument for decoding the reply body, so it must match the value used when
     * the request was sent.
     */
    final String timestamp;
    final boolean isDirect;
    final Class modelClass;
    final ResultCallback callback;
    final boolean jsonOnly;
    final Context context;

    EncryptedResponseHandler(HttpUtil httpUtil, long startTime, boolean isEncrypted, String timestamp, boolean isDirect, Class modelClass, ResultCallback callback, boolean jsonOnly, Context context) {
        this.httpUtil = httpUtil;
        this.startTime = startTime;
        this.isEncrypted = isEncrypted;
        this.timestamp = timestamp;
        this.isDirect = isDirect;
        this.modelClass = modelClass;
        this.callback = callback;
        this.jsonOnly = jsonOnly;
        this.context = context;
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.d("HttpUtil", "received data->" + responseString);
        long timepoint2 = System.currentTimeMillis();
        Logger.d("post elapse", "post success time is: " + (timepoint2 - this.startTime));
        String decodedStr = responseString;
        try {
            if (this.isEncrypted) {
                // The decoded text replaces the raw body for all later parsing steps.
                decodedStr = this.httpUtil.encryptWithKey(this.timestamp, responseString);
                Logger.d("HttpUtil", "decodedStr->" + decodedStr);
            }
        } catch (Exception ex) {
            // If decoding fails, decodedStr still holds the raw response, and parsing goes on with
            // that raw text.
            Logger.d("HttpUtil", "decode failed");
        }
        long timepoint3 = System.currentTimeMillis();
        Logger.d("post elapse", "decode time is: " + (timepoint3 - timepoint2));
        try {
            String message = decodedStr;
            // Direct mode skips the status check. The whole text is mapped to modelClass, and the
            // early return also skips the final timing log.
            if (this.isDirect) {
                Object model = JsonUtil.fromJson(message, this.modelClass);
                this.callback.onModel(model);
                return;
            }
            JSONObject msgResult = new JSONObject(message);
            String respCode = msgResult.optString("respCode");
            String status = msgResult.optString("status");
            // Success depends only on status being "0" or "00". respCode is not checked here, but
            // it is passed on for the failure callback.
            if ("0".equals(status) || "00".equals(status)) {
                if (this.jsonOnly) {
                    this.callback.onJson(msgResult);
                } else {
                    // The model is built from the full decoded text, not from msgResult.
                    Object model2 = JsonUtil.fromJson(message, this.modelClass);
                    this.callback.onModel(model2);
                }
            } else {
                String errMsg = msgResult.optString("respMsg");
                if (PayUtils.isEmpty(errMsg)) {
                    // An empty or missing respMsg falls back to a fixed default so the dialog
                    // never shows blank text.
                    errMsg = "未知错误";
                }
                PayUtils.showSingleButtonDialog(this.context, errMsg,
                        new EncryptedFailureClickListener(this, respCode, msgResult), false, null);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            // A body that is not JSON goes to the string onFailure with a null responseString, so
            // the dialog shows the up_service_busy resource text or the default.
            onFailure(statusCode, headers, null, e2);
        }
        long timepoint4 = System.currentTimeMillis();
        Logger.d("post elapse", "create json time is: " + (timepoint4 - timepoint3));
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        Logger.d("HttpUtil", "failed code->" + statusCode);
        Logger.d("HttpUtil", "responseString->" + responseString);
        String errHint = responseString;
        // Fallback order for the dialog text is the raw response, then the up_service_busy
        // resource, then the fixed default. The chosen text also becomes respMsg in the failure
        // callback.
        if (PayUtils.isEmpty(errHint)) {
            errHint = ResourceUtils.getString(this.context, "up_service_busy");
        }
        if (PayUtils.isEmpty(errHint)) {
            errHint = "未知错误";
        }
        PayUtils.showSingleButtonDialog(this.context, errHint,
                new EncryptedErrorClickListener(this, statusCode, errHint), false, null);
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        Logger.d("HttpUtil", "ERR_SERVER_ERROR failed code->" + statusCode);
        // With a null context, no dialog is shown and no callback is made.
        if (this.context != null) {
            String errHint = ResourceUtils.getString(this.context, "up_connect_error");
            if (PayUtils.isEmpty(errHint)) {
                errHint = "未知错误";
            }
            PayUtils.showSingleButtonDialog(this.context, errHint,
                    new EncryptedConnectErrorClickListener(this), false, null);
        }
    }

    @Override // com.melnetec.plugin.http.AsyncResponseHandler
    public void onTimeout() {
        // As in the connect-error case, a null context means the timeout produces neither a dialog
        // nor a callback.
        if (this.context != null) {
            String errHint = ResourceUtils.getString(this.context, "up_connect_timeout");
            if (PayUtils.isEmpty(errHint)) {
                errHint = "未知错误";
            }
            PayUtils.showSingleButtonDialog(this.context, errHint,
                    new EncryptedTimeoutClickListener(this), false, null);
        }
    }
}
