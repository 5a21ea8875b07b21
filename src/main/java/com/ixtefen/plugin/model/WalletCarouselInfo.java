/*
 * One banner or floating-layer advert on the wallet home page, held as plain public strings so it
 * serializes directly.
 */
package com.ixtefen.plugin.model;

import java.io.Serializable;

/**
 * 钱包首页的轮播图或浮层广告
 */
public class WalletCarouselInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imageName; // 名称
	public String imageUrl; // 图片地址
	public String imageDetailUrl; // 点击打开的地址
	public String navType; // 导航方式
}
