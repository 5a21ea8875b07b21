/*
 * Maps a news-list reply whose data object holds the items and the next page's URL; the getters
 * read straight through data.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 获取zaker新闻列表
 * 
 */
public class ZarkerListVo {
	@JSONField(name = "data")
	public DataContent data;
	@JSONField(name = "stat")
	public String stat;

	/**
	 * Package-private non-static inner class, filled only through the data field.
	 */
	class DataContent {
		@JSONField(name = "list")
		public List<ZakerNewsItemVo> list;
		@JSONField(name = "next_url")
		public String next_url;
	}

	/**
	 * 获取下一条url
	 * 
	 * */
	public String getNextUrl() {
		// Requires data to be set; a reply without it makes this throw NullPointerException.
		return this.data.next_url;
	}

	/**
	 * 获取列表数据
	 * */
	public List<ZakerNewsItemVo> getDatalist() {
		return this.data.list;
	}

}
