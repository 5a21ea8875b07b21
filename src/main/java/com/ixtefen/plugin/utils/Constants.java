/*
 * Process-wide static settings of the wallet plug-in: merchant and user ids, the wallet member id,
 * the release flag and the screen size, written and read from anywhere with no locking.
 */
package com.ixtefen.plugin.utils;

/**
 * 钱包插件的常量与服务器地址。服务器取系统属性 firstp2p.server（默认本机 18080 端口），
 * 钱包的接口在其下的 ixtefen/ 中（正式与测试环境都指向它）。
 */
public class Constants {

	public static String merchantId;
	public static String userId;
	/** 钱包会员号，由钱包首页接口返回 */
	public static String memberUserId;

	private static boolean release = true;
	/**
	 * Starts empty, so getScreenXY never returns null unless setScreenXY is given null.
	 */
	private static String screenXY = "";

	public static void setRelease(boolean isRelease) {
		release = isRelease;
	}

	/** 当前环境的接口地址 */
	public static String getCurrUrl() {
		// The property is read on each call, so setting it later redirects every following
		// request; ixtefen is appended directly with no slash added.
		return System.getProperty("firstp2p.server", "http://127.0.0.1:18080/") + "ixtefen";
	}

	/** 屏幕尺寸，如 "1080*1920" */
	public static String getScreenXY() {
		return screenXY;
	}

	public static void setScreenXY(String xy) {
		screenXY = xy;
	}
}
