/*
 * Returns the MD5 of the string's UTF-8 bytes as lowercase hex.
 */
package com.melnetec.plugin.utils;

import java.security.MessageDigest;

/**
 * 请求参数签名：参数串的 MD5（十六进制小写）
 */
public class SignUtil {

	public static String sign(String src) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0–255 gives exactly two digits per byte, so every result is 32
				// characters long.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
