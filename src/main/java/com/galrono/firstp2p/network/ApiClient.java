/*
 * Builds signed HTTP requests from a RequestVo, sends them, and turns each outcome into a Runnable
 * posted to the caller's Handler, so callbacks run on that handler's thread. sendRequest checks
 * connectivity and calls buildRequest. buildRequest adds parameters that depend on the flag, signs
 * the whole parameter map, and encodes it as a form POST, a GET query string or a multipart POST.
 * For most flags the UTF-8 response body is parsed as JSON, and its error field decides between a
 * result task, stock-trade handling and an error task. buildRequest changes vo.requestDataMap in
 * place, so a RequestVo sent again still carries the site_id, timestamp and signature entries
 * added the first time.
 */
package com.galrono.firstp2p.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.StrockErrorVo;

import java.io.File;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求任务类
 */
public class ApiClient {

	/**
	 * 构造request请求
	 * 将请求参数签名并添加至request请求中
	 */
	private static HttpRequestBase buildRequest(RequestVo vo) throws Exception {

		HttpRequestBase method;
		String requestUrl = vo.getRequestUrl();
		String type = vo.type;
		// Callers may leave the map null; it is created here because every branch below writes
		// into it.
		if (vo.requestDataMap == null) {
			vo.requestDataMap = new HashMap<>();
		}

		//请求唯一标识
		int request_hash = vo.hashCode();

		//flag为1时添加version参数
		if (vo.flag == RequestVo.FLAG_FUND) {
			// This is added before signing, so the version parameter is covered by the signature.
			vo.requestDataMap.put("version", "1");
		}

		// vo.type picks the encoding: "post" gives a URL-encoded form, "get" a query string, and
		// any other value a multipart POST that can also carry files. A null type throws here, and
		// sendRequest reports that as a NetErrorTask.
		if (type.equals("post")) {

			//处理附加属性
			addCommonParams(vo);
			//签名
			signRequest(vo);

			// The hash ties this log line to the matching response_hash line logged in
			// sendRequest.
			AppLog.logNoop("[post_hash:" + request_hash + "] url=" + requestUrl);
			HttpPost post = new HttpPost(requestUrl);

			List<NameValuePair> params = new ArrayList<>();
			for (Map.Entry<String, String> entry : vo.requestDataMap.entrySet()) {
				BasicNameValuePair pair = new BasicNameValuePair(entry.getKey(), entry.getValue());
				params.add(pair);
				AppLog.logNoop("key:" + pair.getName());
			}

			// Values are form-encoded as UTF-8, so non-ASCII parameters are kept.
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			method = post;
		} else if (type.equals("get")) {
			//GET请求附加参数
			addGetParams(vo);

			// This picks the separator before the first appended pair: a URL that already contains
			// '&' gets another '&', and one not ending in '?' gets '?'. For example, "list"
			// becomes "list?", and "list?" is left as it is.
			if (requestUrl.contains("&")) {
				requestUrl += "&";
			} else if (!requestUrl.endsWith("?")) {
				requestUrl += "?";
			}

			//签名
			signRequest(vo);

			//将所有请求参数加到地址
			Iterator<Map.Entry<String, String>> entries = vo.requestDataMap.entrySet().iterator();
			// Pairs are appended in the map's iteration order, each followed by '&'.
			while (entries.hasNext()) {
				Map.Entry<String, String> entry = entries.next();
				requestUrl += entry.getKey() + "=" + entry.getValue() + "&";
			}

			//去掉url最后的&
			if (requestUrl.length() > 0) {
				// signRequest always adds a signature or sign entry, so at least one pair was
				// appended and the character removed is the last '&'; "list?a=1&b=2&" becomes
				// "list?a=1&b=2".
				requestUrl = requestUrl.substring(0, requestUrl.length() - 1);
			}

			AppLog.logNoop("[get_hash:" + request_hash + "]  url=" + requestUrl);
			method = new HttpGet(requestUrl);
		} else {
			//附加属性
			addCommonParams(vo);
			//签名
			signRequest(vo);

			AppLog.logNoop("[other_hash:" + request_hash + "]   url=" + requestUrl);
			HttpPost post = new HttpPost(requestUrl);
			MultipartEntity params = new MultipartEntity();

			// Every map value goes in as a UTF-8 text part under its key; file parts follow.
			Iterator<Map.Entry<String, String>> it = vo.requestDataMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				StringBody value = new StringBody(entry.getValue(), Charset.forName("UTF-8"));
				params.addPart(entry.getKey(), value);

				AppLog.logNoop("key:" + entry.getKey());
			}

			// File parts pair nameList.get(i) with fileList.get(i) by index; a null nameList means
			// no files are attached.
			if (vo.nameList != null) {
				for (int i = 0; i < vo.nameList.size(); i++) {
					File f = vo.fileList.get(i);
					FileBody fileBody = new FileBody(f);
					params.addPart(
							vo.nameList.get(i), // name 属性的值
							fileBody    // 文件
					);
				}
			}

			post.setEntity(params);
			method = post;
		}

		return method;
	}

	/**
	 * 根据flag的值对请求参数进行签名
	 */
	private static void signRequest(RequestVo vo) {
		// This runs after every other parameter is in the map, so the signature covers them all.
		// Flag 6 uses the stock signer into "signature", flag 8 signs with a key taken from the
		// map into "sign", and every other flag uses SignUtil into "signature".
		switch (vo.flag) {
			case 6:
				vo.requestDataMap.put("signature", StockUtils.signParams(vo.requestDataMap));
				break;
			case 8:
				//取出app_secret作为签名密钥，不作为参数提交
				String keyValue = vo.requestDataMap.get("app_secret");
				// Removing app_secret before signing keeps it out of both the signed data and the
				// submitted parameters; it serves only as the key.
				vo.requestDataMap.remove("app_secret");
				String encodeValue = SignatureBuilder.signParams(vo.context, vo.requestDataMap, keyValue);
				vo.requestDataMap.put("sign", encodeValue);
				break;
			default:
				vo.requestDataMap.put("signature",
						SignUtil.getSignature(vo.context, vo.requestDataMap, false));
				break;
		}
	}

	/**
	 * 针对GET请求附加属性
	 */
	private static void addGetParams(RequestVo vo) {
		// GET requests receive only site_id and timestamp; unlike addCommonParams, no token, wxb
		// or sessionId is added.
		if (needsSiteId(vo)) {
			vo.requestDataMap.put("site_id", AppKeys.getSiteId());
		}

		// FALG_GQZC requests get no timestamp in either the GET or the POST path.
		if (vo.flag != RequestVo.FALG_GQZC) {
			vo.requestDataMap.put("timestamp", "" + CommonUtil.getCurrentTimeSeconds());
		}
	}

	/**
	 * 对公共请求参数进行设置
	 */
	private static void addCommonParams(RequestVo vo) {
		if (vo.requestDataMap == null) {
			vo.requestDataMap = new HashMap<>();
		}

		if (needsSiteId(vo)) {
			vo.requestDataMap.put("site_id", AppKeys.getSiteId());
		}

		if (vo.flag == RequestVo.FLAG_P2P && SiteConfig.isWxbEnabled()) {
			vo.requestDataMap.put("wxb", "true");
		}

		// The login token goes under a different name depending on the flag. Fund and stock-open
		// send it as "sessionId", and the p2p-family flags send it as "token", only when it is
		// non-empty. Other flags send neither.
		if (UserInfoUtil.isLogin()) {
			if (vo.flag == RequestVo.FLAG_FUND || vo.flag == RequestVo.FLAG_STOCK_OPEN) {
				vo.requestDataMap.put("sessionId", UserInfoUtil.getUserinfo().getToken());
			} else if (vo.flag == RequestVo.FLAG_P2P || vo.flag == RequestVo.FLAG_SITE || vo.flag == RequestVo.FLAG_EVENT || vo.flag == RequestVo.FLAG_AUTHORIZE || vo.flag == RequestVo.FALG_GQZC) {
				String token = UserInfoUtil.getUserinfo().getToken();
				if (!StringUtil.isEmpty(token)) {
					vo.requestDataMap.put("token", token);
				}
			}
		}

		// A request whose URL equals "stock-trade/login" is sent without a sessionId; every other
		// stock-trade request carries the id held by StockSessionManager.
		if (vo.flag == RequestVo.FLAG_STOCK_TRADE && !TextUtils.equals(vo.getRequestUrl(), "stock-trade/login")) {
			//股票交易请求附加sessionId
			vo.requestDataMap.put("sessionId", StockSessionManager.getInstance().getSessionId());
		}

		// The timestamp is in seconds and is added last, just before signRequest runs.
		if (vo.flag != RequestVo.FALG_GQZC) {
			vo.requestDataMap.put("timestamp", "" + CommonUtil.getCurrentTimeSeconds());
		}
	}

	/**
	 * 判定该flag的响应是否以errorCode/errorMsg返回错误信息
	 */
	private static boolean isErrorCodeFlag(RequestVo vo) {
		// FLAG_AUTHORIZE uses the same field names but is checked separately in sendRequest.
		return vo.flag == RequestVo.FLAG_FUND || vo.flag == RequestVo.FLAG_STOCK_OPEN || vo.flag == RequestVo.FLAG_STOCK_TRADE || vo.flag == RequestVo.FLAG_STOCK_F10;
	}

	/**
	 * 判定是否需要在参数中添加 site_id 这项属性
	 */
	private static boolean needsSiteId(RequestVo vo) {
		// The POST and GET paths share this set; the stock flags, FLAG_BX and FALG_GQZC never
		// receive site_id.
		return vo.flag == RequestVo.FLAG_FUND || vo.flag == RequestVo.FLAG_P2P || vo.flag == RequestVo.FLAG_SITE || vo.flag == RequestVo.FLAG_EVENT || vo.flag == RequestVo.FLAG_AUTHORIZE;
	}

	/**
	 * 判断网络是否连接可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// unavailable, as does a network that is present but not available.
		NetworkInfo info = connectivity.getActiveNetworkInfo();

		return info != null && info.isAvailable();
	}

	/**
	 * 发起网络请求
	 *
	 * @param vo       请求实体类(RequestVo)
	 * @param callback 回调函数
	 * @param handler  消息处理器
	 */
	public static void sendRequest(RequestVo vo, HttpCallback callback, Handler handler) {
		//当前是否有可用网络
		boolean isNetworkAvailable = isNetworkAvailable(vo.context);
		// With no network, nothing is built or sent and only NoNetworkTask is posted.
		if (isNetworkAvailable) {
			try {
				//构造唯一标识
				int request_hash = vo.hashCode();
				//组装请求体
				HttpRequestBase request = buildRequest(vo);
				HttpResponse resp = HttpClientHelper.execute(request, vo.context);
				if (resp != null) {
					// Any status other than 200, including other 2xx codes, goes to
					// ServerErrorTask.
					if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String string = EntityUtils.toString(resp.getEntity(), HTTP.UTF_8);

						// Flag 4 gets the raw body only and skips the JSON handling below.
						if (vo.flag == RequestVo.FALG_GQZC) {
							handler.post(new StringResultTask(callback, string));
							return;
						}

						AppLog.logNoop("[response_hash:" + request_hash + "] string:" + string);
						try {
							// Each path through this inner try posts at most one task. JSON faults
							// end in ParseErrorTask, and any other exception ends in
							// ParseExceptionTask.
							JSONObject jsonObject = new JSONObject(string);
							// This request's own code and message, handed to the task posted below.
							String errorCode = null, errorMsg = null;

							// The error-code field name depends on the flag: "errno" for flags 0,
							// 5, 7 and 10, "errorCode" for 1, 2, 3, 6 and 8.
							if (vo.flag == RequestVo.FLAG_P2P || vo.flag == RequestVo.FLAG_SITE || vo.flag == RequestVo.FLAG_EVENT || vo.flag == RequestVo.FLAG_BX) {
								errorCode = jsonObject.getString("errno");
							} else if (isErrorCodeFlag(vo)) {
								errorCode = jsonObject.getString("errorCode");
							} else if (vo.flag == RequestVo.FLAG_AUTHORIZE) {
								errorCode = jsonObject.getString("errorCode");
							}

							// For a flag not listed above, errorCode is null and throws.
							if (errorCode.equals("0")) {
								// Code "0" means success: JsonParser builds an object of the class
								// in vo.obj, and ObjectResultTask passes it to the callback on the
								// handler thread.
								Object result = JsonParser.parseData(jsonObject, vo.obj);
								handler.post(new ObjectResultTask(callback, result));
							} else if (errorCode.equals("30000") && vo.flag == RequestVo.FLAG_STOCK_TRADE) {
								handler.post(new StockLoginRetryTask(vo, callback, errorCode));
							} else if (errorCode.equals("30001") && vo.flag == RequestVo.FLAG_STOCK_TRADE) {
								//弹框提示错误信息
								vo.context.getLoadingDialog().dismiss();
								errorMsg = jsonObject.getString("errorMsg");
								handler.post(new StockAlertTask(vo, callback, errorCode, errorMsg));
							} else if (errorCode.equals("40002")) {
								// Code 40002 skips the callback: only an empty message with what
								// 40002 goes to the handler, and onError is not called.
								handler.sendEmptyMessage(40002);
							} else {
								// The message field names match the code field names chosen above
								// for the same flags.
								if (vo.flag == RequestVo.FLAG_P2P || vo.flag == RequestVo.FLAG_SITE || vo.flag == RequestVo.FLAG_EVENT || vo.flag == RequestVo.FLAG_BX) {
									errorMsg = jsonObject.getString("error");
								} else if (isErrorCodeFlag(vo)) {
									errorMsg = jsonObject.getString("errorMsg");
								} else if (vo.flag == RequestVo.FLAG_AUTHORIZE) {
									errorMsg = jsonObject.getString("errorMsg");
								}
								handler.post(new DispatchErrorTask(callback, errorCode, errorMsg));
							}
						} catch (JSONException e) {//数据错误
							AppLog.logError(ApiClient.class.getSimpleName(), e.getMessage());
							AppLog.logNoop("JSONException", e.getMessage());
							e.printStackTrace();
							// 数据错误
							handler.post(new ParseErrorTask(callback));
						}
						//其他错误
						catch (Exception e) {
							e.printStackTrace();
							AppLog.logNoop("NetError", e.getMessage());
							// 数据错误
							handler.post(new ParseExceptionTask(callback));
						}
					} else {
						// 服务器错误
						handler.post(new ServerErrorTask(callback, resp));
					}
				}
			} catch (ConnectTimeoutException e) {
				// Both timeout types are caught ahead of the generic handler and get tasks that
				// may also start a stock-trade relogin.
				AppLog.logNoop("ConnectTimeoutException", e.getMessage());
				handler.post(new ConnectTimeoutTask(vo, handler, callback));
			} catch (SocketTimeoutException e) {
				AppLog.logNoop("SocketTimeoutException", e.getMessage());
				handler.post(new SocketTimeoutTask(vo, handler, callback));
			} catch (Exception e) {
				// This covers failures in building or executing the request and in reading the
				// body, such as a null vo.type.
				AppLog.logNoop("NetError", e.getMessage());
				e.printStackTrace();
				// 客户端错误
				handler.post(new NetErrorTask(callback));
			}
		} else {
			// 客户端没网络
			handler.post(new NoNetworkTask(callback));
		}
	}

	/**
	 * Dismisses the caller's loading dialog, then sends a stock-open POST to
	 * stock-account/stock-trade-work through RequestDispatcher, with the reply parsed into
	 * StrockErrorVo for StockErrorCallback. The timeout tasks skip requests to this URL, so a
	 * relogin that times out does not start another relogin.
	 */
	static void reloginStockTrade(BaseActivity activity, Handler handler) {
		activity.getLoadingDialog().dismiss();

		RequestVo vo = new RequestVo();
		vo.setRequestUrl("stock-account/stock-trade-work");
		vo.type = "post";
		vo.flag = RequestVo.FLAG_STOCK_OPEN;
		vo.context = activity;
		vo.obj = StrockErrorVo.class;
		RequestDispatcher.dispatch(vo, new StockErrorCallback(activity, activity), handler);
	}

	/**
	 * 是否是网络错误
	 *
	 * @param errorType "paser_error" 数据错误
	 *                  "server_error" 服务器连接错误
	 *                  "client_error" 客户端错误
	 *                  "net_error" 网络错误
	 */
	public static boolean isErrorType(String errorType) {
		// Returns true only for the four local error types that the tasks in this package produce;
		// a server code such as "30001" gives false.
		return TextUtils.equals(errorType, "paser_error") || TextUtils.equals(errorType, "server_error")
				|| TextUtils.equals(errorType, "client_error") || TextUtils.equals(errorType, "net_error");
	}
}
