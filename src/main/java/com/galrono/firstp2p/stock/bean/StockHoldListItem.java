/*
 * One holding row in the position list. fastjson fills the public fields from the JSON keys named
 * in the annotations, and the getters hand them to callers, turning the two share counts into
 * strings.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StockHoldListItem {
	/**
	 * Values that the status key puts into mProfitStatus; nothing in this class checks that a
	 * value is one of these three.
	 */
	public static final int STATUS_PROFIT = 0;
	public static final int STATUS_LOSS = 1;
	public static final int STATUS_FLAT = 2;

	@JSONField(name = "stockID")
	public String mStockID;
	@JSONField(name = "stockName")
	public String mStockName;
	@JSONField(name = "stockType")
	public int mType;
	@JSONField(name = "status")
	public int mProfitStatus;
	@JSONField(name = "totalShare")
	public int mHoldStockAmount;
	@JSONField(name = "saleAmount")
	public int mActiveStockAmount;
	@JSONField(name = "costPrice")
	public String mCostPrice;
	@JSONField(name = "currentPrice")
	public String mCurrentPrice;
	@JSONField(name = "cap")
	public String mCost;
	@JSONField(name = "gain")
	public String mProfit;
	@JSONField(name = "gainPercent")
	public String mProfitRate;
	@JSONField(name = "jys")
	public String mJYS = "";
	/**
	 * Has no JSONField name and is not read by any method here; it starts as false.
	 */
	public boolean mIsExpand;

	/**
	 * Name followed directly by code, e.g. name "ABC" and ID "600000" give "ABC600000";
	 * StringBuffer(String) throws NullPointerException when mStockName is null, and a null ID is
	 * appended as the text "null".
	 */
	public String getStockTitle() {
		return new StringBuffer(mStockName).append(mStockID).toString();
	}

	public String getHoldStockAmount() {
		// String concatenation turns the int into its decimal text, e.g. 1500 becomes "1500".
		return "" + mHoldStockAmount;
	}

	public String getActiveStockAmount() {
		return "" + mActiveStockAmount;
	}

	public int getProfitStatus() {
		return mProfitStatus;
	}

	public String getCostPrice() {
		return mCostPrice;
	}

	public String getCurrentPrice() {
		return mCurrentPrice;
	}

	public String getCost() {
		return mCost;
	}

	public String getProfit() {
		return mProfit;
	}

	public String getProfitRate() {
		return mProfitRate;
	}
	
	/**
	 * Returns the suffix (债) only when the stockType key was 6; any other type gives an empty
	 * string.
	 */
	public String getStockTypeDesc() {
		if (mType == 6) {
			return "(债)";
		} else {
			return "";
		}
	}

}
