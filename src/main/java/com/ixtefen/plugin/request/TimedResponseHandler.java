/*
 * Reports a post's outcome straight to the callback instead of showing dialogs. Success yields
 * onJson or onModel, and the other outcomes with a context yield onFailure with a BaseModel. When
 * needDecode is set, the body first goes through RequestManager.encrypt with decodeKey. The time
 * since startTime and the time spent on each stage are logged. Unless parseModel is set, only the
 * status field decides success, and respCode and respMsg are copied into the failure.
 */
package com.ixtefen.plugin.request;

import android.content.Context;

import com.melnetec.plugin.http.AsyncResponseHandler;
import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;
import com.melnetec.plugin.verify.utils.JsonUtil;
import com.melnetec.plugin.verify.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TimedResponseHandler extends AsyncResponseHandler
{
	final boolean needDecode;
	final boolean parseModel;
	final com.ixtefen.plugin.request.ResponseCallback callback;
	final com.ixtefen.plugin.request.RequestManager requestManager;
	final Class modelClass;
	final Context context;
	final boolean ignoreStatus;
	final String decodeKey;
	/**
	 * Caller-supplied start of the request, compared with the clock on success to log the total
	 * elapsed time.
	 */
	final long startTime;
	final boolean returnJson;

	TimedResponseHandler(RequestManager manager, long startTime, boolean needDecode, String decodeKey, boolean parseModel, Class modelClass, ResponseCallback callback, boolean returnJson, boolean ignoreStatus, Context context)
	{
		this.requestManager = manager;
		this.startTime = startTime;
		this.needDecode = needDecode;
		this.decodeKey = decodeKey;
		this.parseModel = parseModel;
		this.modelClass = modelClass;
		this.callback = callback;
		this.returnJson = returnJson;
		this.ignoreStatus = ignoreStatus;
		this.context = context;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
	{
		Logger.log("tutu", "failed code->" + statusCode);
		Logger.log("tutu", "responseString->" + responseString);
		// An empty body is replaced by the "qb_service_busy" string, so the failure carries a
		// message even when the server sent none.
		if (WalletUtils.isEmpty(responseString))
			responseString = ResourceUtils.getString(this.context, "qb_service_busy");

		// Both branches build the same BaseModel: the HTTP status code as text and the body as
		// message, so 503 becomes respCode "503".
		if (this.ignoreStatus)
		{
			BaseModel baseModel = new BaseModel();
			baseModel.setRespCode(statusCode + "");
			baseModel.setRespMsg(responseString);
			this.callback.onFailure(baseModel);
		}
		else
		{
			BaseModel baseModel = new BaseModel();
			baseModel.setRespCode(statusCode + "");
			baseModel.setRespMsg(responseString);
			this.callback.onFailure(baseModel);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
	{
		Logger.log("tutu", "ERR_SERVER_ERROR failed code->" + statusCode);
		// Without a context no failure is reported; otherwise either ignoreStatus value gives
		// respCode "-200" with the connect-error string.
		if (context != null)
		{
			String peNameData = ResourceUtils.getString(this.context, "qb_connect_error");
			if (ignoreStatus)
			{
				BaseModel baseModel = new BaseModel();
				baseModel.setRespCode(String.valueOf("-200"));
				baseModel.setRespMsg(this.context.getString(ResourceUtils.getStringId(this.context, "qb_connect_error")));
				this.callback.onFailure(baseModel);
			}
			else
			{
				BaseModel baseModel = new BaseModel();
				baseModel.setRespCode(String.valueOf("-200"));
				baseModel.setRespMsg(this.context.getString(ResourceUtils.getStringId(this.context, "qb_connect_error")));
				this.callback.onFailure(baseModel);
			}
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString)
	{
		Logger.log("tutu", "received data->" + responseString);
		// This local startTime shadows the field. For example, a field value of 1000 and a clock
		// of 1350 logs 350 ms total.
		long startTime = System.currentTimeMillis();
		Logger.log("post elapse", "post success time is: " + (startTime - this.startTime));
		try
		{
			if (needDecode)
			{
				// Decoding runs through encrypt with decodeKey; any exception is logged and the
				// undecoded body goes on to parsing.
				responseString = requestManager.encrypt(decodeKey, responseString);
				Logger.log("tutu", "decodedStr->" + responseString);
			}
		}
		catch (Exception e)
		{
			Logger.log("tutu", "decode_msg failed");
		}
		long endTime = System.currentTimeMillis();
		Logger.log("post elapse", "decode_msg time is: " + (endTime - startTime));
		try
		{
			// This path returns early, so no status check is made and the final timing log is
			// skipped.
			if (parseModel)
			{
				Object model = JsonUtil.fromJson(responseString, this.modelClass);
				this.callback.onModel(model);
				return;
			}
			else
			{
				JSONObject responseJson = new JSONObject(responseString);
				//统一回调返回码
				String respCode = responseJson.optString("respCode");
				String status = responseJson.optString("status");
				// Only status decides. For example, status "1" with respCode "E01" calls onFailure
				// with code "E01" and the respMsg text, whatever ignoreStatus is.
				if ("0".equals(status) || "00".equals(status))
				{
					if (returnJson)
					{
						this.callback.onJson(responseJson);
					}
					else
					{
						// The model is parsed from the whole body rather than from responseJson.
						Object model = JsonUtil.fromJson(responseString, this.modelClass);
						this.callback.onModel(model);
					}
				}
				else if (ignoreStatus)
				{

					if (WalletUtils.isEmpty(responseJson.optString("respMsg")))
					{

					}
					BaseModel baseModel = new BaseModel();
					baseModel.setRespCode("" + respCode);
					baseModel.setRespMsg(responseJson.optString("respMsg"));
					this.callback.onFailure(baseModel);
				}
				else
				{
					BaseModel baseModel = new BaseModel();
					baseModel.setRespCode("" + respCode);
					baseModel.setRespMsg(responseJson.optString("respMsg"));
					this.callback.onFailure(baseModel);
				}

			}
		}
		catch (JSONException e)
		{
			// A JSON error is reported as a failure, then reaches the timing log below.
			e.printStackTrace();
			// The null third argument resolves to the String overload, since a JSONException is
			// not a JSONObject, so the failure carries the HTTP status code of this otherwise
			// successful response.
			onFailure(statusCode, headers, null, e);
		}
		Logger.log("post elapse", "create json time is: " + (System.currentTimeMillis() - endTime));
	}

	@Override
	public void onTimeout()
	{
		// Reports code "-100" with the timeout string; with no context nothing is reported.
		if (this.context != null)
		{
			BaseModel baseModel = new BaseModel();
			baseModel.setRespCode(String.valueOf("-100"));
			baseModel.setRespMsg(this.context.getString(ResourceUtils.getStringId(this.context, "qb_connect_timeout")));
			this.callback.onFailure(baseModel);
		}
	}
}
