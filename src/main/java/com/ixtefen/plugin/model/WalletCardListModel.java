/*
 * Card-list reply: the common response code and message plus the wallet's bound cards.
 */
package com.ixtefen.plugin.model;

import java.util.ArrayList;

/**
 * 钱包绑定的银行卡列表（wallet/queryUserBankList）
 */
public class WalletCardListModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	public ArrayList<WalletCardInfoModel> bankCards;
}
