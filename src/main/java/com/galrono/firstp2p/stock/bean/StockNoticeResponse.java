/*
 * fastjson maps a response's "data" array into NoticeItem objects, binding each field by its
 * JSONField name.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StockNoticeResponse {

	public static class NoticeItem{

		@JSONField(name = "title")
		public String mTitle;

		@JSONField(name = "time")
		public String mTime;

		@JSONField(name = "date")
		public String mDate;

		@JSONField(name = "contentid")
		public String mContentId;

		/**
		 * Joins date and time with a space; a missing field appears as the text null.
		 */
		public String getDateTime(){
			return mDate + " " + mTime;
		}
	}

	@JSONField(name = "data")
	public List<NoticeItem> mNoticeList;
}
