/*
 * Plain mutable holder for one trend-ranking row that mixes display text with two layout integers.
 * Each value is stored exactly as set, with no parsing, validation or derived fields.
 */
package com.galrono.firstp2p.stock.bean;

public class StockTrendRankSelf {
	/**
	 * adaptertype and positionid default to 0; every String field stays null until set.
	 */
	private int adaptertype;
	private int positionid;
	private String rankname;
	private String stockName;
	/**
	 * The field and its accessors both spell it sotckCode, so bean-style property lookups see
	 * "sotckCode", not "stockCode".
	 */
	private String sotckCode;
	/**
	 * Price and rate are plain strings, so any numeric handling is left to callers.
	 */
	private String stockPrice;
	private String rate;
	private String sortArr;
	private String combineCode;
	private String direction;
	public int getAdaptertype() {
		return adaptertype;
	}
	public void setAdaptertype(int adaptertype) {
		this.adaptertype = adaptertype;
	}
	public int getPositionid() {
		return positionid;
	}
	public void setPositionid(int positionid) {
		this.positionid = positionid;
	}
	public String getRankname() {
		return rankname;
	}
	public void setRankname(String rankname) {
		this.rankname = rankname;
	}
	public String getStockName() {
		return stockName;
	}
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	public String getSotckCode() {
		return sotckCode;
	}
	public void setSotckCode(String sotckCode) {
		this.sotckCode = sotckCode;
	}
	public String getStockPrice() {
		return stockPrice;
	}
	public void setStockPrice(String stockPrice) {
		this.stockPrice = stockPrice;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getSortArr() {
		return sortArr;
	}
	public void setSortArr(String sortArr) {
		this.sortArr = sortArr;
	}
	
	public String getCombineCode() {
		return combineCode;
	}
	public void setCombineCode(String combineCode) {
		this.combineCode = combineCode;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}


}
