/*
 * Handles the reply to a post made by RequestManager.postEncoded. When encoding was on, the body
 * is read as JSON and its "data" field is decrypted with CipherUtil; the plain text is then either
 * mapped to modelClass or parsed as a key=value&key=value form into a JSONObject. Success needs
 * both respCode and status to be "0" or "00". Each failure kind shows a dialog whose Form listener
 * receives this handler.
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

class FormResponseHandler extends AsyncResponseHandler {
    final RequestManager manager;
    /**
     * Mirrors the isEncode flag of postEncoded, so the body is decrypted only if the request was
     * encrypted.
     */
    final boolean decrypt;
    final boolean isModel;
    final Class modelClass;
    final ModelCallback callback;
    final boolean returnJson;
    final Context context;

    FormResponseHandler(RequestManager manager, boolean decrypt, boolean isModel,
                        Class modelClass, ModelCallback callback, boolean returnJson, Context context) {
        this.manager = manager;
        this.decrypt = decrypt;
        this.isModel = isModel;
        this.modelClass = modelClass;
        this.callback = callback;
        this.returnJson = returnJson;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Logger.log("HttpUtil", "received data->" + content);
        String decodedStr = content;
        try {
            // Any failure here, such as a body that is not JSON, a missing data field or a decrypt
            // error, leaves decodedStr as the raw body.
            if (decrypt) {
                JSONObject json = new JSONObject(content);
                decodedStr = json.getString("data");
                decodedStr = manager.decrypt(decodedStr);
                Logger.log("HttpUtil", "decodedStr->" + decodedStr);
            }
        } catch (Exception e) {
            Logger.log("HttpUtil", "decode failed");
        }

        try {
            if (isModel) {
                Object resp = JsonUtil.fromJson(decodedStr, modelClass);
                callback.onModel(resp);
            } else {
                JSONObject json = new JSONObject();
                // Example: "respCode=00&status=0&respMsg=ok" becomes
                // {"respCode":"00","status":"0","respMsg":"ok"}. Each pair is split at its first
                // '=', so a value may itself contain '='. Values are not URL-decoded, pairs
                // without '=' are skipped and a repeated key keeps its last value.
                String[] pairs = decodedStr.split("&");

                for (int i = 0; i < pairs.length; i++) {
                    String keyStr = pairs[i];
                    int pos = keyStr.indexOf("=");
                    if (pos < 0) {
                        continue;
                    }
                    json.put(keyStr.substring(0, pos), keyStr.substring(pos + 1, keyStr.length()));
                }

                // Success only when both respCode and status are "0" or "00"
                String code = json.optString("respCode");
                String status = json.optString("status");
                if (("0".equals(code) || "00".equals(code)) && ("0".equals(status) || "00".equals(status))) {
                    if (returnJson) {
                        callback.onJson(json);
                    } else {
                        // The model is built from the rebuilt JSONObject, so every field reaches
                        // the mapper as a string.
                        Object resp = JsonUtil.fromJson(json.toString(), modelClass);
                        callback.onModel(resp);
                    }
                } else {
                    String msg = json.optString("respMsg");
                    msg = CommonUtils.isEmpty(msg) ? "未知错误" : msg;
                    CommonUtils.showDialog(context, msg, new FormBusinessErrorListener(this, code, json),
                            false, null);
                }
            }
        } catch (JSONException e1) {
            // A JSONException is only printed; neither the callback nor a dialog is reached.
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        Logger.log("HttpUtil", "failed code->" + statusCode);
        Logger.log("HttpUtil", "responseString->" + responseString);
        // The dialog always shows the fixed busy text, whatever the body was; the raw response
        // text still goes to the listener.
        CommonUtils.showDialog(context, "服务器繁忙，请稍后重试", new FormNetworkErrorListener(this, statusCode, responseString),
                false, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject json) {
        Logger.log("HttpUtil", "ERR_SERVER_ERROR failed code->" + statusCode);
        // With no context, this handler does nothing beyond logging.
        if (context != null) {
            String msg = ResourceUtils.getString(context, "rz_connect_error");
            CommonUtils.showDialog(context, msg, new FormConnectErrorListener(this),
                    false, null);
        }
    }

    @Override
    public void onTimeout() {
        if (context != null) {
            String msg = ResourceUtils.getString(context, "rz_connect_timeout");
            CommonUtils.showDialog(context, msg, new FormTimeoutListener(this),
                    false, null);
        }
    }
}
