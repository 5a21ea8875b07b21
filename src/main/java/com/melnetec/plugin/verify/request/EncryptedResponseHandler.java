/*
 * Handles the reply to a post made by RequestManager.postEncrypted: it optionally decrypts the
 * body with the same per-request seed used to encrypt the request, then either maps it straight to
 * modelClass or parses it as JSON and checks its status before handing it to the ModelCallback.
 * Business errors, HTTP failures, server errors and timeouts each show a dialog through
 * CommonUtils.showDialog, with a listener that receives this handler. All state is final and set
 * in the constructor, so one instance serves exactly one request.
 */
package com.melnetec.plugin.verify.request;

import android.content.Context;

import com.melnetec.plugin.http.AsyncResponseHandler;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.JsonUtil;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class EncryptedResponseHandler extends AsyncResponseHandler {
    final RequestManager manager;
    /**
     * The time encryption finished in postEncrypted, so the first elapsed-time log measures the
     * network round trip only.
     */
    final long startTime;
    final boolean decrypt;
    /**
     * Seed string from signData for this request; it is empty when encoding was off or the URL had
     * no query part.
     */
    final String key;
    final boolean isModel;
    final Class modelClass;
    final ModelCallback callback;
    /**
     * Only consulted on the non-model path after a success status: true delivers the JSONObject,
     * false maps the body to modelClass.
     */
    final boolean returnJson;
    final Context context;

    EncryptedResponseHandler(RequestManager manager, long startTime, boolean decrypt, String key,
                             boolean isModel, Class modelClass, ModelCallback callback, boolean returnJson, Context context) {
        this.manager = manager;
        this.startTime = startTime;
        this.decrypt = decrypt;
        this.key = key;
        this.isModel = isModel;
        this.modelClass = modelClass;
        this.callback = callback;
        this.returnJson = returnJson;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Logger.log("HttpUtil", "received data->" + content);
        long endTime = System.currentTimeMillis();
        Logger.log("post elapse", "post success time is: " + (endTime - startTime));
        String decodedStr = content;
        // If decryption throws, decodedStr keeps the raw content, so the parsing below runs on the
        // undecrypted body.
        try {
            if (decrypt) {
                decodedStr = manager.decryptWithKey(key, content);
                Logger.log("HttpUtil", "decodedStr->" + decodedStr);
            }
        } catch (Exception e) {
            Logger.log("HttpUtil", "decode failed");
        }

        long endTime2 = System.currentTimeMillis();
        Logger.log("post elapse", "decode time is: " + (endTime2 - endTime));
        try {
            // The model path skips the status check, so any body that maps is delivered; the
            // return also skips the final timing log.
            if (isModel) {
                Object result = JsonUtil.fromJson(decodedStr, modelClass);
                callback.onModel(result);
                return;
            } else {
                JSONObject json = new JSONObject(decodedStr);
                String code = json.optString("respCode");
                String status = json.optString("status");
                // Only status decides success here; respCode is read just to pass to the error
                // listener, e.g. status "00" with respCode "99" still counts as success.
                if ("0".equals(status) || "00".equals(status)) {
                    if (returnJson) {
                        callback.onJson(json);
                    } else {
                        Object result = JsonUtil.fromJson(decodedStr, modelClass);
                        callback.onModel(result);
                    }
                } else {
                    String msg = json.optString("respMsg");
                    // optString yields "" for a missing key, so an absent respMsg falls back to
                    // the fixed message.
                    msg = CommonUtils.isEmpty(msg) ? "未知错误" : msg;
                    CommonUtils.showDialog(context, msg, new BusinessErrorListener(this, code, json),
                            false, null);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            // A body that is not JSON goes to the string onFailure with null content, which then
            // shows the busy text from resources.
            onFailure(statusCode, headers, null, e1);
        }
        long endTime3 = System.currentTimeMillis();
        Logger.log("post elapse", "create json time is: " + (endTime3 - endTime2));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        Logger.log("HttpUtil", "failed code->" + statusCode);
        Logger.log("HttpUtil", "responseString->" + content);
        // Null or empty content is replaced by the rz_service_busy resource; the next line covers
        // a lookup that also comes back empty.
        if (CommonUtils.isEmpty(content)) {
            content = ResourceUtils.getString(context, "rz_service_busy");
        }
        content = CommonUtils.isEmpty(content) ? "未知错误" : content;
        CommonUtils.showDialog(context, content, new NetworkErrorListener(this, statusCode, content),
                false, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject json) {
        Logger.log("HttpUtil", "ERR_SERVER_ERROR failed code->" + statusCode);
        // With no context, neither a dialog is shown nor the callback called.
        if (context != null) {
            String msg = ResourceUtils.getString(context, "rz_connect_error");
            CommonUtils.showDialog(context, msg, new ConnectErrorListener(this),
                    false, null);
        }
    }

    @Override
    public void onTimeout() {
        if (context != null) {
            String msg = ResourceUtils.getString(context, "rz_connect_timeout");
            CommonUtils.showDialog(context, msg, new TimeoutListener(this),
                    false, null);
        }
    }
}
