/*
 * Computes request signatures through the native check method. Query parameters from a url, or a
 * given map, become name/value pairs passed to native code, which returns the signature string.
 * Keys, values and signatures are written to the error log.
 */
package com.galrono.firstp2p.network;

import android.content.Context;
import android.net.Uri;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.ParamSigner;
import com.galrono.firstp2p.util.UrlParamParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SignUtil {

	public static int version = 1;

	/**
	 * Any exception, for example from parsing the url, is printed and the initial empty signature
	 * is returned.
	 */
	public static String getSignature(Context context, String url) {
		String signature = "";
		try {
			HashMap<String, String> params = UrlParamParser.parseQuery(url);
			for (String key : params.keySet()) {
				AppLog.logError("key:" + key + ",Value:" + params.get(key) + ";");
			}
			signature = getSignature(context, params, true);
			AppLog.logError("------------webviewurl getSignature:" + signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signature;
	}

	/**
	 * 获取参数的签名
	 */
	public static String getSignature(Context context, HashMap<String, String> params, boolean toUnicode) {

		ArrayList<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			// Null values are signed as empty strings.
			String value = entry.getValue() == null ? "" : entry.getValue();
			if (toUnicode) {
				try {
					// With toUnicode set, percent-escapes in both key and value are decoded first,
					// so a%20b becomes a b.
					key = Uri.decode(key);
					value = Uri.decode(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			BasicNameValuePair valuePair = new BasicNameValuePair(key, value);
			valuePairs.add(valuePair);
		}

		String signString = check(context, valuePairs);
		AppLog.logError("----------jni signture is ------------>" + signString);

		return signString;
	}

	/**
	 * Native method: a library providing it must already be loaded, or the call throws
	 * UnsatisfiedLinkError.
	 */
	private static native String check(Context context, ArrayList<BasicNameValuePair> params);

	/**
	 * Signs a fixed two-pair list 100000 times with both the native check and
	 * ParamSigner.signParams, logging each result and the running count j.
	 */
	public static void yaliTestForJni(Context context) {
		ArrayList<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
		String userName = "testuser";
		String paw = "123456";
		BasicNameValuePair param1 = new BasicNameValuePair("username", userName);
		BasicNameValuePair param2 = new BasicNameValuePair("password", paw);
		valuePairs.add(param1);
		valuePairs.add(param2);
		int i = 100000;
		int j = 0;
		while (i-- > 0) {
			AppLog.logError("----------yalitest jni signture is ------------>" + check(context, valuePairs)+"||"+j++);
			AppLog.logError("----------yalitest java signture is ------------>" + ParamSigner
					.signParams(context, valuePairs));
		}

	}
}
