/*
 * Turns a finished HTTP post into a callback or an error dialog. On success the body may first be
 * taken from its "data" field and decoded by the RequestManager. It is then either parsed straight
 * into modelClass or read as key=value pairs, whose respCode and status decide between an error
 * dialog and delivery as JSON or a model. Failures and timeouts only show a dialog. The timeout
 * and connect-error listeners built with this handler read its context and callback and report the
 * failure when tapped.
 */
package com.ixtefen.plugin.request;

import android.content.Context;
import android.content.DialogInterface;

import com.melnetec.plugin.http.AsyncResponseHandler;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;
import com.melnetec.plugin.verify.utils.JsonUtil;
import com.melnetec.plugin.verify.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PostResponseHandler extends AsyncResponseHandler
{
	final boolean needDecode;
	final boolean parseModel;
	final com.ixtefen.plugin.request.ResponseCallback callback;
	final com.ixtefen.plugin.request.RequestManager requestManager;
	final Class modelClass;
	final Context context;
	final boolean returnJson;

	PostResponseHandler(RequestManager manager, boolean needDecode, boolean parseModel, Class modelClass, ResponseCallback callback, boolean returnJson, Context context)
	{
		this.requestManager = manager;
		this.needDecode = needDecode;
		this.parseModel = parseModel;
		this.modelClass = modelClass;
		this.callback = callback;
		this.returnJson = returnJson;
		this.context = context;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
	{
		// A busy dialog is shown for every failure of this kind. The status code and body go to
		// ServiceBusyClickListener, and no callback runs in this method.
		Logger.log("tutu", "failed code->" + statusCode);
		Logger.log("tutu", "responseString->" + responseString);
		DialogInterface.OnClickListener clickListener = new ServiceBusyClickListener(this, statusCode, responseString);
		WalletUtils.showDialog(this.context, "服务器繁忙，请稍后重试", clickListener);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
	{
		Logger.log("tutu", "ERR_SERVER_ERROR failed code->" + statusCode);
		DialogInterface.OnClickListener clickListener;
		// Without a context, this method neither shows a dialog nor calls the callback.
		if (context != null)
		{
			clickListener = new ConnectErrorClickListener(this);
			String peNameData = ResourceUtils.getString(this.context, "qb_connect_error");
			WalletUtils.showDialog(this.context, peNameData, clickListener);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString)
	{
		Logger.log("tutu", "received data->" + responseString);
		try
		{
			// Decoding expects a JSON wrapper holding a "data" string. If parsing or decode
			// throws, the error is only logged and the raw body is parsed below.
			if (needDecode)
			{

				JSONObject wrapper = new JSONObject(responseString);
				String data = wrapper.getString("data");
				responseString = requestManager.decode(data);
				Logger.log("tutu", "decodedStr->" + responseString);
			}
		}
		catch (Exception e)
		{
			Logger.log("tutu", "decode_msg failed");
		}
		try
		{
			// The parseModel path skips the respCode and status check entirely.
			if (parseModel)
			{
				Object model = JsonUtil.fromJson(responseString, this.modelClass);
				this.callback.onModel(model);

			}
			else
			{
				// the response is a "key=value&key=value" string
				JSONObject jsonObj = new JSONObject();
				// Example: "respCode=00&status=0&respMsg=ok" becomes
				// {"respCode":"00","status":"0","respMsg":"ok"}. Everything after the first '=' is
				// the value, so a value may itself contain '='. A pair without an '=' is skipped.
				String[] arrayData = responseString.split("&");
				for (int i = 0; i < arrayData.length; i++)
				{
					String point = arrayData[i];
					int index = point.indexOf("=");
					if (index < 0)
					{
						continue;
					}
					String value = point.substring(index + 1, point.length());
					jsonObj.put(point.substring(0, index), value);
				}
				// optString gives an empty string for a missing key, and an empty value counts as
				// an error below.
				String respCode = jsonObj.optString("respCode");
				String status = jsonObj.optString("status");
				// Success needs respCode and status each equal to "0" or "00". For example,
				// respCode=00 with status=1 shows the error dialog, whose listener gets respCode
				// and the parsed pairs.
				if (!("0".equals(respCode) || "00".equals(respCode)) || (!("0".equals(status)) && !("00".equals(status))))
				{
					String errMsg = jsonObj.optString("respMsg");
					//返回信息未空处理
					if (WalletUtils.isEmpty(errMsg))
					{
						errMsg = "未知错误";
					}
					WalletUtils.showDialog(context, errMsg, new ResponseErrorClickListener(this, respCode, jsonObj));

				}
				else
				{
					if (this.returnJson)
					{
						this.callback.onJson(jsonObj);
					}
					else
					{
						// The model is built from the parsed pairs, so every field value arrives
						// as a string.
						Object model1 = JsonUtil.fromJson(jsonObj.toString(), this.modelClass);
						this.callback.onModel(model1);
					}
				}
			}
		}
		catch (JSONException e)
		{
			// A JSON error is only printed; no dialog or callback follows.
			e.printStackTrace();
		}
	}

	@Override
	public void onTimeout()
	{
		// The timeout dialog appears only with a context; its listener reports code "-100" when
		// tapped.
		if (this.context != null)
		{
			TimeoutClickListener clickListener = new TimeoutClickListener(this);
			String message = ResourceUtils.getString(this.context, "qb_connect_timeout");
			WalletUtils.showDialog(this.context, message, clickListener);
		}
	}
}
