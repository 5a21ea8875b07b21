/*
 * Interest total model: an amount and two parts of the day's interest, all strings for the caller
 * to format.
 */
package com.melnetec.plugin.model;

/**
 * 随行宝总计利息
 * 
 */
public class BaoTotalFee extends BaseModel {

	private static final long serialVersionUID = -6435559710219734331L;

	/** 种子N金额 */
	public String amount;

	/** 随行宝当天整数利息 */
	public String cent;

	/** 随行宝当天小数分 */
	public String centFactor;

}
