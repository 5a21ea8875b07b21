/*
 * Login result that maps the JSON keys userID and sessionId to public fields.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StockLoginResponse {

	@JSONField(name = "userID")
	public String mUserID;
	@JSONField(name = "sessionId")
	public String mSessionId;
}
