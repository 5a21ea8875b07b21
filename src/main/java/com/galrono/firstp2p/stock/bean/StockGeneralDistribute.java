/*
 * Holds the rise and fall distribution of the market, parsed with fastjson: the JSON key data
 * fills DisData, whose risenum, fallnum and range keys fill the up and down counts and a list of
 * per-range counts.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 行情 涨跌分布
 */
public class StockGeneralDistribute {

	@JSONField(name = "data")
	public DisData data;

	public class DisData {
		@JSONField(name = "risenum")
		public String up; // 涨家数
		@JSONField(name = "fallnum")
		public String down; // 跌家数
		@JSONField(name = "range")
		public ArrayList<DisItem> mDisList;

		/**
		 * Each range entry keeps its count as the raw string from the num key.
		 */
		public class DisItem {
			@JSONField(name = "num")
			public String num; // 涨跌家数
		}
	}
}
