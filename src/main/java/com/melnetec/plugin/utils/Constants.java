/*
 * Holds plug-in-wide static settings. stoken is a mutable static, so every reader sees the last
 * value assigned. The getters read system properties on every call, so a property set later
 * applies from the next call.
 */
package com.melnetec.plugin.utils;

/**
 * 支付插件的常量与服务器地址。服务器取系统属性 firstp2p.server（默认本机 18080 端口），
 * 插件的接口在其下的 melnetec/ 中。
 */
public class Constants {

	/** 服务端返回的会话令牌，随每个请求带上 */
	public static String stoken = "";

	/** 客服电话 */
	public static String servicePhone = "400-000-0000";

	/** 联系方式（绑卡说明中） */
	public static final String CONTACT_INFO = "客服电话" + servicePhone;

	/** 证件类型 */
	public interface CERT_TYPE {
		/** 身份证 */
		String CERT = "0";
	}

	/** 接口地址 */
	public static String getBaseUrl() {
		// The property value is joined to the suffix unchanged, so it must end in a slash.
		return System.getProperty("firstp2p.server", "http://127.0.0.1:18080/") + "melnetec";
	}

	/** 服务端公钥（Base64 X.509）：请求密钥与支付密码用它加密。取系统属性 melnetec.rsa.public，默认为内置公钥 */
	public static String getRsaPublicKey() {
		return System.getProperty("melnetec.rsa.public", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk1OIBhm7gtG/CQGmvy92ol4Xi15ywx8NLDFgb3jdlVSvaZNpET1a6TivpE+ld4YUPDX1x8Khq2hO5GFDSYu4qTfI1HCk02pszguJ8/tz4cN8QYGM6dT/J5DTEIRjkDlOMo/EI5lYfB1C1v+EBC6pPXMUmGc2nWhbZ0W4ySJGMBQIDAQAB");
	}

	/** 页面与接口所在的服务器地址 */
	public static String getServerUrl() {
		// Returns the same value as getBaseUrl.
		return getBaseUrl();
	}
}
