/*
 * Adds the user's identity, contact number and bound cards to the common status fields.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;

/**
 * 用户信息与绑定的银行卡
 */
public class QueryUserInfoAndBindBankModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	public String realName; // 姓名
	public String cardType; // 证件类型
	public String cardNo; // 证件号
	public String mobileNo; // 手机号
	public String stoken; // 会话令牌
	public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>(); // 绑定的银行卡

	public String getRealName() {
		return realName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	/**
	 * Returns the model's own list, so a caller that changes it changes the model.
	 */
	public ArrayList<BankInfor> getBankList() {
		return bankCards;
	}
}
