/*
 * Maps the JSON data array of hot sectors to TopItem entries with fastjson.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 行情 热门板块
 */
public class StockGeneralTop {

	@JSONField(name = "data")
	public ArrayList<TopItem> mTopList;

	/**
	 * Sector code, name, change ratio, leading stock, sector kind code and five-day change ratio
	 * all stay as unparsed strings.
	 */
	public class TopItem {

		@JSONField(name = "platecode")
		public String pcode; // 板块代码
		@JSONField(name = "plateName")
		public String name; // 板块名称
		@JSONField(name = "netchangeRatio")
		public String chg; // 涨跌幅
		@JSONField(name = "leaderstock")
		public String stock; // 领涨股票
		@JSONField(name = "platekindcode")
		public String pkcode; // 板块类别代码
		@JSONField(name = "fiveDayNetchangeRatio")
		public String day5up; // 五日涨跌幅
	}
}
