/*
 * Serializable bean for one coupon: value, validity window, rule ID, icon code, name, unit, type
 * and usage rule, all text and all accessed through getters and setters.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;

/**
 * 优惠券
 * 
 */
public class CouponVo implements Serializable {
	/**
	 * Must stay fixed: a changed value makes previously serialized coupons fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -7177763114115684343L;
	/**
	 * The face value is text, so any arithmetic needs parsing first; begin and end times are
	 * likewise unparsed strings.
	 */
	private String amount; // 券面值
	private String beginTime; // 开始时间
	private String endTime; // 结束时间
	private String hitEventRuleId; //活动规则
	private String icon; // 券图标编码
	private String name; // 券名称
	private String sheet; // 单位
	private String type; // 券类型：固定值、随机值
	private String useRule; // 使用规则

	public String getAmount() {
		return amount;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getHitEventRuleId() {
		return hitEventRuleId;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getSheet() {
		return sheet;
	}

	public String getType() {
		return type;
	}

	public String getUseRule() {
		return useRule;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHitEventRuleId(String hitEventRuleId) {
		this.hitEventRuleId = hitEventRuleId;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSheet(String sheet) {
		this.sheet = sheet;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUseRule(String useRule) {
		this.useRule = useRule;
	}

}
