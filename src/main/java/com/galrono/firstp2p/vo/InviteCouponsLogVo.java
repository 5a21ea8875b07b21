/*
 * Holds invite rebate totals: how many invited users have consumed, the referrer rebate amount and
 * a second referrer amount field, all as strings with plain accessors.
 */
package com.galrono.firstp2p.vo;

public class InviteCouponsLogVo {
	
	/**
	 * Fields are package-private, so other classes in this package can read or write them directly
	 * without the setters.
	 */
	String consume_user_count;
	String referer_rebate_amount;
	String referer_rebate_amount_no;
	
	public String getConsume_user_count() {
		return consume_user_count;
	}
	public void setConsume_user_count(String consume_user_count) {
		this.consume_user_count = consume_user_count;
	}
	public String getReferer_rebate_amount() {
		return referer_rebate_amount;
	}
	public void setReferer_rebate_amount(String referer_rebate_amount) {
		this.referer_rebate_amount = referer_rebate_amount;
	}
	public String getReferer_rebate_amount_no() {
		return referer_rebate_amount_no;
	}
	public void setReferer_rebate_amount_no(String referer_rebate_amount_no) {
		this.referer_rebate_amount_no = referer_rebate_amount_no;
	}
	
	
	

}
