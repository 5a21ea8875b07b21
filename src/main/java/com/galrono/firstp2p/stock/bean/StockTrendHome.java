/*
 * A serializable description of one ranking. It holds the rank title, the sortAttr and direction
 * that define its ordering, and a list of StockItem entries. The nested StockItem carries a
 * stock's name, stock and market codes, price and ranked value, all as strings.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One rank of the rank list: its name, sort attribute and direction, and the stocks at its top.
 */
public class StockTrendHome implements Serializable{
	private String rankname;
	/**
	 * sortAttr and direction are kept as received strings; this class does not order list by them.
	 */
	private String sortAttr;
	private String direction;
	/**
	 * list is null until set, and getList returns the stored list object itself.
	 */
	private ArrayList<StockItem> list;

	public String getRankname() {
		return rankname;
	}

	public void setRankname(String rankname) {
		this.rankname = rankname;
	}

	public String getSortAttr() {
		return sortAttr;
	}

	public void setSortAttr(String sortAttr) {
		this.sortAttr = sortAttr;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public ArrayList<StockItem> getList() {
		return list;
	}

	public void setList(ArrayList<StockItem> list) {
		this.list = list;
	}

	/**
	 * One stock of a rank; value is the ranked figure (for example the change ratio).
	 */
	public static class StockItem implements Serializable{
		private String stockname;
		private String stockCode;
		/**
		 * stockCode and marketCode are kept as two separate strings.
		 */
		private String marketCode;
		private String price;
		private String value;

		public String getStockname() {
			return stockname;
		}

		public void setStockname(String stockname) {
			this.stockname = stockname;
		}

		public String getStockCode() {
			return stockCode;
		}

		public void setStockCode(String stockCode) {
			this.stockCode = stockCode;
		}

		public String getMarketCode() {
			return marketCode;
		}

		public void setMarketCode(String marketCode) {
			this.marketCode = marketCode;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
