/*
 * Carries a single count of unused coupons, kept as a string.
 */
package com.galrono.firstp2p.vo;

public class UnUsedCouponVo {
	String count;

	public String getCount() {
		return this.count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
