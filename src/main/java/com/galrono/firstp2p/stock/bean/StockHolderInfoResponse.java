/*
 * Shareholder account details held in two ways: four public fields bound to JSON keys through
 * their JSONField names, and four private fields that are reached only through getters and
 * setters.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StockHolderInfoResponse {
	
	@JSONField(name= "moneyaccount")
	public String mMoneyAccount;
	@JSONField(name= "fundhu")
	public String mFundHu;
	
	@JSONField(name= "fundshen")
	public String mFundShen;
	@JSONField(name= "yyb")
	public String mYYB;

	/**
	 * These fields carry no JSONField annotation, so bean-based binding goes by the property names
	 * userName, userID, stockhu and stockshen taken from the accessors.
	 */
	private String userName;
	private String userID;
	private String stockhu;
	private String stockshen;

	public String getUserName() {
		return userName;
	}

	public String getUserID() {
		return userID;
	}

	public String getStockhu() {
		return stockhu;
	}

	public String getStockshen() {
		return stockshen;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setStockhu(String stockhu) {
		this.stockhu = stockhu;
	}

	public void setStockshen(String stockshen) {
		this.stockshen = stockshen;
	}

}
