/*
 * Maps the JSON data array to FlowItem entries with fastjson; each entry keeps the market change
 * ratio and the rising and falling counts as strings.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 行情 大盘涨跌
 */
public class StockGeneralFlow {

	@JSONField(name = "data")
	public ArrayList<FlowItem> mFlowList;

	public class FlowItem {
		@JSONField(name = "netChangeRatio")
		public String chg; // 大盘涨跌幅
		@JSONField(name = "risenum")
		public String up; // 涨家数
		@JSONField(name = "fallnum")
		public String down; // 跌家数
	}
}
