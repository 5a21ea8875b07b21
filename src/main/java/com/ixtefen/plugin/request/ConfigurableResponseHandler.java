/*
 * Response handler for RequestManager.postWithDialogAndFlag that turns one HTTP result into calls
 * on a ResponseCallback. The showDialog flag picks between an error dialog and a direct onFailure.
 * onSuccess can first decrypt the body with the request's seed, then either maps it straight to
 * modelClass or checks the JSON status field. Parse errors fall through to the string onFailure.
 * Connection errors and timeouts use the fixed codes "-200" and "-100". The constructor sets every
 * field once, and the dialog listeners read them through their owner reference.
 */
package com.ixtefen.plugin.request;

import android.content.Context;

import com.melnetec.plugin.http.AsyncResponseHandler;
import com.ixtefen.plugin.model.BaseModel;
import com.melnetec.plugin.verify.utils.JsonUtil;
import com.melnetec.plugin.verify.utils.Logger;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigurableResponseHandler extends AsyncResponseHandler {

	final RequestManager requestManager;

	/**
	 * Set by the posting method after encryption has finished; used only in the elapsed-time log.
	 */
	final long startTime;

	final boolean decrypt;

	/**
	 * The random seed from signParams (parts[0]), used to seed KeyedCipher again for the reply; it
	 * is "" when the request was not encrypted.
	 */
	final String key;

	/**
	 * When true, the body is mapped to modelClass with no status check.
	 */
	final boolean parseAsModel;

	final Class modelClass;

	final ResponseCallback callback;

	/**
	 * Receives the posting method's nativeIntent argument; when true, successful responses go to
	 * onJson instead of being mapped.
	 */
	final boolean jsonOnly;

	final boolean showDialog;

	/**
	 * Used for dialogs and string resources; when it is null, the connection-error and timeout
	 * paths do nothing at all.
	 */
	final Context context;

	ConfigurableResponseHandler(RequestManager requestManager, long startTime, boolean decrypt, String key, boolean parseAsModel, Class modelClass, ResponseCallback callback, boolean jsonOnly, boolean showDialog, Context context) {
		super();
		this.requestManager = requestManager;
		this.startTime = startTime;
		this.decrypt = decrypt;
		this.key = key;
		this.parseAsModel = parseAsModel;
		this.modelClass = modelClass;
		this.callback = callback;
		this.jsonOnly = jsonOnly;
		this.showDialog = showDialog;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Logger.d("ouou", "received data->" + responseString);
		long receiveSuccessTime = System.currentTimeMillis();
		Logger.d("post elapse", "post success time is: " + (receiveSuccessTime - startTime));
		try {
			if (decrypt) {					
				// requestManager.encrypt seeds KeyedCipher with key and returns its decrypt
				// result, so the body is replaced by the decrypted text.
				responseString = requestManager.encrypt(key, responseString);
				Logger.d("ouou", "decodedStr->" + responseString);
			}
		} catch (Exception e) {
			// A decryption failure is only logged, and parsing continues with the body as
			// received.
			Logger.d("ouou", "decode_msg failed");
		}
		long decodeTime = System.currentTimeMillis();
		Logger.d("post elapse", "decode_msg time is: " + (decodeTime - receiveSuccessTime));
		try {

			// This branch returns early, so the final timing log is not written for it.
			if(parseAsModel) {
				Object obj = JsonUtil.fromJson(responseString, modelClass);
				callback.onModel(obj);
				return;
			}

			JSONObject json = new JSONObject(responseString);
			String respCode = json.optString("respCode");
			String status = json.optString("status");
			// Both "0" and "00" count as success; a missing status gives "" and takes the error
			// branch.
			if ("0".equals(status) || "00".equals(status)) {
				if(jsonOnly){
					callback.onJson(json);
				} else {
					Object obj = JsonUtil.fromJson(responseString, modelClass);
					callback.onModel(obj);
				}
			} else {
				if(showDialog){
					String respMsg = json.optString("respMsg");
					// The fallback text replaces an empty respMsg only for the dialog; the
					// non-dialog branch passes the raw value, which may be empty.
					if (WalletUtils.isEmpty(respMsg))
						respMsg = "未知错误";
					// The callback is not called here; the listener receives respCode and the
					// whole JSON for the click.
					WalletUtils.showDialog(context, respMsg, new ConfigServerErrorListener(this, respCode, json));
				} else {
					BaseModel baseModel = new BaseModel();
					baseModel.setRespCode("" + respCode);
					baseModel.setRespMsg(json.optString("respMsg"));
					callback.onFailure(baseModel);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not valid JSON goes to the string onFailure with a null body, so the
			// qb_service_busy text is used together with the HTTP status.
			onFailure(statusCode, headers, null, e);
		}
		long createJsonTime = System.currentTimeMillis();
		Logger.d("post elapse", "create json time is: " + (createJsonTime - decodeTime));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		Logger.d("ouou", "failed code->" + statusCode);
		Logger.d("ouou", "responseString->" + responseString);
		// Null or empty bodies are replaced by the qb_service_busy resource string before the
		// dialog or BaseModel is built.
		if (WalletUtils.isEmpty(responseString))
			responseString = ResourceUtils.getString(context, "qb_service_busy");
		if(showDialog){
			WalletUtils.showDialog(context, responseString, new ConfigHttpErrorListener(this, statusCode, responseString));
		} else {
			BaseModel baseModel = new BaseModel();
			// The HTTP status becomes the code text; for example, 500 gives "500".
			baseModel.setRespCode("" + statusCode);
			baseModel.setRespMsg(responseString);
			callback.onFailure(baseModel);
		}
	}

	@Override
	public void onFailure(
			int statusCode,
			Header[] headers,
			Throwable e,
			org.json.JSONObject errorResponse
	){
		Logger.d("ouou", "ERR_SERVER_ERROR failed code->" + statusCode);
		// With a null context, nothing is shown and the callback is not called for this error.
		if (context != null) {
			String message = ResourceUtils.getString(context, "qb_connect_error");
			if(showDialog){
				WalletUtils.showDialog(context, message, new ConfigConnectErrorListener(this));
			} else {
				BaseModel baseModel = new BaseModel();
				baseModel.setRespCode("" + -200);
				// Reads the same qb_connect_error text as message, but through the resource id
				// rather than ResourceUtils.getString.
				baseModel.setRespMsg(context.getString(ResourceUtils.getStringResId(context,"qb_connect_error")));
				callback.onFailure(baseModel);
			}

		}
	}

	@Override
	public void onTimeout() {
		// Shows the timeout dialog only when showDialog is set; otherwise reports through the callback.
		if (context != null) {
			String message = ResourceUtils.getString(context, "qb_connect_timeout");
			if(showDialog){
				WalletUtils.showDialog(context, message, new ConfigTimeoutListener(this));
			} else {
				BaseModel baseModel = new BaseModel();
				baseModel.setRespCode("" + -100);
				baseModel.setRespMsg(message);
				callback.onFailure(baseModel);
			}
		}
	}








}
