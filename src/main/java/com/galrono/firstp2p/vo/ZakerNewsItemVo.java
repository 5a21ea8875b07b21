/*
 * Maps one news list entry from JSON: date, pk, title, link, author, category and five thumbnail
 * image URLs, all kept as strings.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 新闻列表详情
 */
public class ZakerNewsItemVo {
	@JSONField(name = "date")
	public String date;
	@JSONField(name = "pk")
	public String pk;
	@JSONField(name = "title")
	public String title;
	@JSONField(name = "url")
	public String url;
	@JSONField(name = "author_name")
	public String author_name;
	@JSONField(name = "category")
	public String category;

	/**
	 * The five thumbnail fields differ only by key suffix and are bound separately, so any absent
	 * one stays null.
	 */
	@JSONField(name = "thumbnail_pic")
	public String thumbnail_pic;
	@JSONField(name = "thumbnail_pic_s")
	public String thumbnail_pic_s;
	@JSONField(name = "thumbnail_pic_m")
	public String thumbnail_pic_m;
	@JSONField(name = "thumbnail_pic_w")
	public String thumbnail_pic_w;
	@JSONField(name = "thumbnail_pic_h")
	public String thumbnail_pic_h;
	
}
