/*
 * Keeps form fields in insertion order; a pair with a null key or value is dropped silently.
 */
package com.melnetec.plugin.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 以表单提交的请求参数
 */
public class RequestParams {

	final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}
}
