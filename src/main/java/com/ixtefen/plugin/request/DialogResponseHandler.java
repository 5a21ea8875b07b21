/*
 * Response handler used by RequestManager.postWithDialog. Every error path goes through a dialog,
 * so the callback's onFailure is reached only from the click handlers of ServerErrorListener,
 * HttpErrorListener, ConnectErrorListener and TimeoutListener. Success handling matches
 * ConfigurableResponseHandler: optional decryption with the request's seed, then either a direct
 * model mapping or a status check that leads to onJson or onModel.
 */
package com.ixtefen.plugin.request;

import android.content.Context;

import com.melnetec.plugin.http.AsyncResponseHandler;
import com.melnetec.plugin.verify.utils.JsonUtil;
import com.melnetec.plugin.verify.utils.Logger;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DialogResponseHandler extends AsyncResponseHandler {

	final RequestManager requestManager;

	final long startTime;

	final boolean decrypt;

	/**
	 * The seed from signParams, passed back to requestManager.encrypt to decrypt the reply; it is
	 * "" for unencrypted requests.
	 */
	final String key;

	final boolean parseAsModel;

	final Class modelClass;

	final ResponseCallback callback;

	/**
	 * Carries the nativeIntent argument; when true, success goes to onJson instead of onModel.
	 */
	final boolean jsonOnly;

	final Context context;

	DialogResponseHandler(RequestManager requestManager, long startTime, boolean decrypt, String key, boolean parseAsModel, Class modelClass, ResponseCallback callback, boolean jsonOnly, Context context) {
		super();
		this.requestManager = requestManager;
		this.startTime = startTime;
		this.decrypt = decrypt;
		this.key = key;
		this.parseAsModel = parseAsModel;
		this.modelClass = modelClass;
		this.callback = callback;
		this.jsonOnly = jsonOnly;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Logger.d("ouou", "received data->" + responseString);
		long receiveSuccessTime = System.currentTimeMillis();
		Logger.d("post elapse", "post success time is: " + (receiveSuccessTime - startTime));
		try {
			if (decrypt) {					
				// Seeds KeyedCipher with key and replaces the body with its decrypt result.
				responseString = requestManager.encrypt(key, responseString);
				Logger.d("ouou", "decodedStr->" + responseString);
			}
		} catch (Exception e) {
			// If decryption fails, this is only logged and the body is parsed as received.
			Logger.d("ouou", "decode_msg failed");
		}
		long decodeTime = System.currentTimeMillis();
		Logger.d("post elapse", "decode_msg time is: " + (decodeTime - receiveSuccessTime));
		try {

			// Direct mapping skips the status check and returns before the timing log.
			if(parseAsModel) {
				Object obj = JsonUtil.fromJson(responseString, modelClass);
				callback.onModel(obj);
				return;
			}

			JSONObject json = new JSONObject(responseString);
			String respCode = json.optString("respCode");
			String status = json.optString("status");
			// Success is "0" or "00"; an absent status field reads as "" and leads to the dialog.
			if ("0".equals(status) || "00".equals(status)) {
				if(jsonOnly){
					callback.onJson(json);
				} else {
					Object obj = JsonUtil.fromJson(responseString, modelClass);
					callback.onModel(obj);
				}
			} else {
				// The dialog gets a fixed fallback text when respMsg is empty, while
				// ServerErrorListener later reads respMsg from the JSON itself.
				String respMsg = json.optString("respMsg");
				if (WalletUtils.isEmpty(respMsg))
					respMsg = "未知错误";
				WalletUtils.showDialog(context, respMsg, new ServerErrorListener(this, respCode, json));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not valid JSON is passed on as a null body, which becomes the
			// qb_service_busy dialog.
			onFailure(statusCode, headers, null, e);
		}
		long createJsonTime = System.currentTimeMillis();
		Logger.d("post elapse", "create json time is: " + (createJsonTime - decodeTime));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		Logger.d("ouou", "failed code->" + statusCode);
		Logger.d("ouou", "responseString->" + responseString);
		if (WalletUtils.isEmpty(responseString))
			responseString = ResourceUtils.getString(context, "qb_service_busy");
		// Second check for the case where the resource lookup also gives empty text; then the
		// fixed fallback is shown.
		if (WalletUtils.isEmpty(responseString))
			responseString = "未知错误";

		// HttpErrorListener receives the same text and status, so the callback gets the message
		// the user saw.
		WalletUtils.showDialog(context, responseString, new HttpErrorListener(this, statusCode, responseString));
	}

	@Override
	public void onFailure(
			int statusCode,
			Header[] headers,
			Throwable e,
			org.json.JSONObject errorResponse
	){
		Logger.d("ouou", "ERR_SERVER_ERROR failed code->" + statusCode);
		// With a null context, no dialog appears and the callback is never reached for this error.
		if (context != null) {
			String message = ResourceUtils.getString(context, "qb_connect_error");
			WalletUtils.showDialog(context, message, new ConnectErrorListener(this));
		}
	}

	@Override
	public void onTimeout() {
		if (context != null) {
			String message = ResourceUtils.getString(context, "qb_connect_timeout");
			WalletUtils.showDialog(context, message, new TimeoutListener(this));
		}
	}








}
