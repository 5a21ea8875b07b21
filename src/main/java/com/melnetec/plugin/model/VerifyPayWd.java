/*
 * Adds error counters and tokens to the status fields; the counters are strings, so parse them
 * before comparing.
 */
package com.melnetec.plugin.model;

/**
 * 支付密码校验结果：失败次数、允许次数，成功时带回令牌
 */
public class VerifyPayWd extends BaseModel {
	private static final long serialVersionUID = 1L;
	public String errorTimes; // 已输错次数
	public String sumTimes; // 允许输错的总次数
	public String stoken; // 会话令牌
	public String token; // 校验通过的凭证，回传给调用方
}
