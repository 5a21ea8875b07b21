/*
 * Card BIN lookup result. accountType is held as a string code such as "0" or "1".
 */
package com.melnetec.plugin.model;

/**
 * 基金绑卡bin查询结果
 * 
 */
public class FundCardBin extends BaseModel {

	private static final long serialVersionUID = 109369368099977567L;

	/**
	 * 开户行， 可能为空
	 */
	public String accountNo;

	/**
	 * 0:商业银行，可以充值
	 * 1:农村信用卡，需要转账，具体的转账金额在接口中返回
	 */
	public String accountType;

}
