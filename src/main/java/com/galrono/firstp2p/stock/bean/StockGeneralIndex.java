/*
 * Maps the JSON data array of indexes to IndexItem entries with fastjson.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 行情 指数
 */
public class StockGeneralIndex {

	@JSONField(name = "data")
	public ArrayList<IndexItem> mIndexList;

	/**
	 * Each field holds the raw string from its JSON key, so price, change and ratio must be parsed
	 * or formatted by the caller.
	 */
	public class IndexItem {

		@JSONField(name = "marketcode")
		public String mcode; // 市场代码
		@JSONField(name = "stockcode")
		public String scode; // 股票代码
		@JSONField(name = "indexname")
		public String name; // 指数名称
		@JSONField(name = "price")
		public String price; // 现价
		@JSONField(name = "netChange")
		public String change; // 涨跌
		@JSONField(name = "netChangeRatio")
		public String chg; // 涨跌幅
	}
}
