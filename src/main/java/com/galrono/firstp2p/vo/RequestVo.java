/*
 * Describes one HTTP request: a relative path, a flag that picks the server base address, a method
 * type, form data, files to upload with their names, the calling activity and a result class.
 * getRequestUrl builds the full address from the flag and the path, so flag must hold one of the
 * FLAG_ constants or FALG_GQZC before the address is read.
 */
package com.galrono.firstp2p.vo;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RequestVo {
	private String requestUrl;
	public static final int FALG_GQZC = 4;
	public static final int FLAG_P2P = 0;
	public static final int FLAG_FUND = 1;
	public static final int FLAG_STOCK_OPEN = 2;
	public static final int FLAG_STOCK_TRADE = 3;
	public static final int FLAG_SITE = 5;
	public static final int FLAG_STOCK_F10 = 6;
	public static final int FLAG_EVENT = 7;
	public static final int FLAG_AUTHORIZE = 8;
	public static final int FLAG_BX = 10; //宝箱
	public int flag = 0;

	/**
	 * Joins the base address for the current flag with requestUrl. FLAG_SITE and FLAG_AUTHORIZE
	 * use the same base, and a flag with no branch, such as 9, gives an empty string. concat
	 * throws NullPointerException when requestUrl was never set.
	 */
	public String getRequestUrl() {
		if (flag == FLAG_P2P) {
			return Constant.getServerUrl().concat(requestUrl);
		} else if (flag == FLAG_FUND) {
			return Constant.getFundServerUrl().concat(requestUrl);
		} else if (flag == FLAG_STOCK_OPEN) {
			return Constant.getStockOpenServerUrl().concat(requestUrl);
		} else if (flag == FLAG_STOCK_TRADE) {
			return Constant.getStockTradeServerUrl().concat(requestUrl);
		} else if (flag == FALG_GQZC) {
			return Constant.getGqzcPayUrl().concat(requestUrl);
		} else if (flag == FLAG_SITE) {
			return Constant.getSiteSettingUrl().concat(requestUrl);
		} else if (flag == FLAG_STOCK_F10) {
			return Constant.getStockF10ServerUrl().concat(requestUrl);
		} else if (flag == FLAG_EVENT) {
			return Constant.getEventServerUrl().concat(requestUrl);
		} else if (flag == FLAG_AUTHORIZE) {
			return Constant.getSiteSettingUrl().concat(requestUrl);
		} else if (flag == FLAG_BX) {
			return Constant.getBXUrl().concat(requestUrl);
		} else {
			return "";
		}
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	/**
	 * Writes the static Constant.SERVER_URL field, so the value is shared beyond this instance and
	 * is not kept in it.
	 */
	public void setServerUrl(String serverUrl) {
		Constant.SERVER_URL = serverUrl;
	}

	public BaseActivity context;
	public static final String HTTP_GET = "get";
	public static final String HTTP_POST = "post";
	public static final String HTTP_POSTFILE = "postFile";
	public Class<?> obj;
	public ArrayList<File> fileList;
	public ArrayList<String> nameList;
	public String type;
	public HashMap<String, String> requestDataMap;

}
