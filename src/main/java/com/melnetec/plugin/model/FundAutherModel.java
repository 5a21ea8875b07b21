/*
 * Response model carrying one trade serial number as a string.
 */
package com.melnetec.plugin.model;

/**
 * 基金提蓄接口返回
 * 
 */
public class FundAutherModel extends BaseModel {

	private static final long serialVersionUID = 481228753824648469L;
	/* 蓄交易流水号 */
	public String tradeNo;

}
