package com.melnetec.plugin.http;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 请求结果的回调，均在主线程执行：
 * 服务端应答 2xx 时 onSuccess；其他状态码 onFailure(状态码, 应答内容)；
 * 连不上服务端 onFailure(0, 异常)；超时 onTimeout。
 */
public abstract class AsyncResponseHandler {

	public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable error);

	/**
	 * HttpClient uses this form for failures with no response, passing status 0 and a null
	 * errorResponse.
	 */
	public abstract void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse);

	public abstract void onTimeout();
}
