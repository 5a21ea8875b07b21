/*
 * Builds a signature for request parameters: it sorts the list in place with
 * NameValuePairComparator, joins the entries as name=value separated by &, appends a key entry
 * after the last one and encrypts the text with EncryptUtil.
 */
package com.galrono.firstp2p.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;

/**
 * 参数数组签名器
 * 
 */
public class ParamSigner {
	
	// 按参数名排序后拼接成 name=value&...&key=... 再签名
	public static String signParams(Context context,ArrayList<BasicNameValuePair> paramList) {
		int paramsLen = paramList.size();
		for (int i = 0; i < paramsLen; i++) {
			BasicNameValuePair bnvp = paramList.get(i);
		}
		Collections.sort(paramList, new NameValuePairComparator());
		// An empty list leaves this empty, with no key entry appended, before encryption.
		String result = "";
		int paramListLen = paramList.size();
		for (int i = 0; i < paramListLen; i++) {
			BasicNameValuePair bnvp = paramList.get(i);
			result += bnvp.getName();
			result += "=";
			result += bnvp.getValue();
			if (i < paramListLen - 1) {
				result += "&";
			} else {
				result += "&key=YOUR_SIGN_KEY";
			}
		}

		EncryptUtil.getInstance();
		return EncryptUtil.encrypt(result);
	}
}
