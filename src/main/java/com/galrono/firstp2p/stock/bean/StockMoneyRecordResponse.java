/*
 * Response for one page of money records, taken from the JSON key moneyLogData.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StockMoneyRecordResponse extends StockRecordBaseResponse {

	@JSONField(name = "moneyLogData")
	public List<StockMoneyRecord> mHoldStockList;

	/**
	 * Reports the list size, or 0 when the key was absent or null, e.g. three records give 3.
	 */
	@Override
	public int getDataCount() {
		return mHoldStockList != null ? mHoldStockList.size() : 0;
	}

}
