/*
 * Tick-by-tick trade list: fastjson maps the data array to TickItem entries holding date, time,
 * the raw bs value, price and volume, all as strings.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StockMarketTickResponse {
	@JSONField(name = "data")
	public List<TickItem> mTicks;

	public static class TickItem {
		@JSONField(name = "date")
		public String mDate;
		@JSONField(name = "time")
		public String mTime;
		@JSONField(name = "bs")
		public String mActionType;
		@JSONField(name = "price")
		public String mPrice;
		@JSONField(name = "vol")
		public String mVolume;
	}
}
