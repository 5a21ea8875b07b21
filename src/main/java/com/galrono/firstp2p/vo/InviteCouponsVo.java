/*
 * Holds an invite coupon with its id, the personal and referred rebate ratios, the share text and
 * share URL, and the rebate rule text, all as strings with plain accessors.
 */
package com.galrono.firstp2p.vo;

public class InviteCouponsVo {

	/**
	 * Package-private like the other fields, so same-package code may read or write it without the
	 * setter; it stays null until set.
	 */
	String couponId;

	// 个人返利比例
	String rebate_ratio;
	// 跟你一起获得返利比例(说的是被返利人)
	String referer_rebate_ratio;

	// 分享内容
	String shareMsg;

	// 分享的URL
	String shareUrl;

	// 返利规则
	String referer_rebate_msg;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getRebate_ratio() {
		return rebate_ratio;
	}

	public void setRebate_ratio(String rebate_ratio) {
		this.rebate_ratio = rebate_ratio;
	}

	public String getReferer_rebate_ratio() {
		return referer_rebate_ratio;
	}

	public void setReferer_rebate_ratio(String referer_rebate_ratio) {
		this.referer_rebate_ratio = referer_rebate_ratio;
	}

	public String getShareMsg() {
		return shareMsg;
	}

	public void setShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getReferer_rebate_msg() {
		return referer_rebate_msg;
	}

	public void setReferer_rebate_msg(String referer_rebate_msg) {
		this.referer_rebate_msg = referer_rebate_msg;
	}

}
