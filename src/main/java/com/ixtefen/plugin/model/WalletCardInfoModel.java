/*
 * One bank card bound to the wallet, read from the card-list reply; every field is a public string
 * with no checks.
 */
package com.ixtefen.plugin.model;

import java.io.Serializable;

/**
 * 钱包绑定的一张银行卡
 */
public class WalletCardInfoModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String bankCardId; // 卡的编号，解绑时用
	public String bankCode; // 银行代码
	public String bankName; // 银行名称
	public String accountNo; // 卡号后四位
	public String cardType; // "1"借记卡，"2"信用卡
}
