/*
 * Holdings response: fastjson fills the total cap, total gain, available money and an int
 * newStockNoticeFlag, and turns the transactionData array into StockHoldListItem rows.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StockHoldResponse {

	@JSONField(name = "newStockNoticeFlag")
	public int mIsNeedNewFlag;
	@JSONField(name = "totalCap")
	public String mTotalCap;
	@JSONField(name = "totalGain")
	public String mTotalGain;
	@JSONField(name = "availableMoney")
	public String mAccountFund;
	@JSONField(name = "transactionData")
	public List<StockHoldListItem> mHoldStockList;
}
