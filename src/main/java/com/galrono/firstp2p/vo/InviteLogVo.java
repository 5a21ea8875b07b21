/*
 * Represents one entry in an invite rebate log, covering the invited customer, rebate type and
 * status, amounts, compound-project details and pay information. Int constants give the codes for
 * the type, rebate_status and is_compound fields, while uitype and datetitle carry display data
 * beside the record itself.
 */
package com.galrono.firstp2p.vo;

public class InviteLogVo {

	//备注 
	String note;	
	// 返利类型（注册 投资 返利 活动返利）
	int type;
		
	// 是否是复合项目
	int is_compound;
	
	// 期数
	int compound_count;
	
	// 累计魔滴
	String compound_sum;
	// 注册时间
	String create_time;
	private static final long serialVersionUID = 1L;

	/**
	 * Codes for the type field, valued 1, 2 and 3.
	 */
	public static final int REBATETYPE_REGIST = 1;
	public static final int REBATETYPE_INVEST = 2;
	public static final int REBATETYPE_ACTIV = 3;

	/**
	 * Codes for rebate_status, 0 and 1; REBATESTATE_NO is also the starting value of uitype.
	 */
	public static final int REBATESTATE_NO = 0;
	public static final int REBATESTATE_YES = 1;
	
	/**
	 * Codes for is_compound, 0 and 1.
	 */
	public static final int ISCOMOUND_NO = 0;
	public static final int ISCOMOUND_YES = 1;

	// 时间标题
	String datetitle;
	// 手机号码
	String mobile;
	// 客户姓名
	String consume_real_name;
	// 客户用户名
	String consume_user_name;
	// 返利状态（未返利 已返利）
	int rebate_status;
	// 返利金额
	String rebate_money;
	// 付款时间
	String pay_time;
	
	// 付款状态
	String pay_status_text;

	// UI显示类型
	int uitype = REBATESTATE_NO;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getRebate_status() {
		return rebate_status;
	}

	public void setRebate_status(int rebate_status) {
		this.rebate_status = rebate_status;
	}

	public String getRebate_money() {
		return rebate_money;
	}

	public void setRebate_money(String rebate_money) {
		this.rebate_money = rebate_money;
	}
	
	public int getIs_compound() {
		return is_compound;
	}

	public void setIs_compound(int is_compound) {
		this.is_compound = is_compound;
	}

	public int getCompound_count() {
		return compound_count;
	}

	public void setCompound_count(int compound_count) {
		this.compound_count = compound_count;
	}

	public String getCompound_sum() {
		return compound_sum;
	}

	public void setCompound_sum(String compound_sum) {
		this.compound_sum = compound_sum;
	}

	/**
	 * uitype starts as REBATESTATE_NO, that is 0, so a row has UI type 0 until setUitype changes
	 * it.
	 */
	public int getUitype() {
		return uitype;
	}

	public void setUitype(int uitype) {
		this.uitype = uitype;
	}

	public String getConsume_real_name() {
		return consume_real_name;
	}

	public void setConsume_real_name(String consume_real_name) {
		this.consume_real_name = consume_real_name;
	}

	public String getConsume_user_name() {
		return consume_user_name;
	}

	public void setConsume_user_name(String consume_user_name) {
		this.consume_user_name = consume_user_name;
	}

	/**
	 * type is an int to compare with the REBATETYPE constants, while amounts such as rebate_money
	 * and compound_sum stay strings.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPay_status_text() {
		return pay_status_text;
	}

	public void setPay_status_text(String pay_status_text) {
		this.pay_status_text = pay_status_text;
	}

	public String getDatetitle() {
		return datetitle;
	}

	public void setDatetitle(String datetitle) {
		this.datetitle = datetitle;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
