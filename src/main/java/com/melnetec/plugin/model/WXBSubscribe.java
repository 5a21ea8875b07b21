/*
 * Status fields plus the time, amount and earnings start date, all as strings.
 */
package com.melnetec.plugin.model;

/**
 * 零钱宝转入（认购）结果
 */
public class WXBSubscribe extends BaseModel {
	private static final long serialVersionUID = 1L;
	public String payTime; // 转入时间
	public String totalFee; // 金额
	public String returnDate; // 开始计算收益的日期
}
