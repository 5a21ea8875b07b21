/*
 * Trade-history reply: the common response code and message plus the list of trades from one
 * query.
 */
package com.ixtefen.plugin.model;

import java.util.ArrayList;

/**
 * 钱包交易记录（wallet/querySelfBatchTradeRecord）
 */
public class WalletTradeRecordModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	public ArrayList<WalletTradeRecordResultDetails> mobileQuerySelfTradeRecordResults;
}
