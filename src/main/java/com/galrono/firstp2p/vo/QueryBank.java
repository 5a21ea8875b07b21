/*
 * Describes one bound bank card: its number, bank id, bank name and icon, the debit card name, the
 * branch, and a region given at three levels. Field and accessor names both keep the underscored
 * form, so each bean property name matches its field. It is Serializable with a fixed
 * serialVersionUID of 1, so serialized copies stay readable while the field set stays compatible.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

public class QueryBank implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bankcard;
	private String bank_id;
	private String bank_name;
	private String bank_icon;
	/** 借记卡名称 */
	private String card_name;
	/**
	 * Each region level from 1 to 3 comes as a pair: the lvN field holds the value, and the
	 * matching lvN_name field holds its name. All six fields stay null until set.
	 */
	private String region_lv1;
	private String region_lv1_name;
	private String region_lv2;
	private String region_lv2_name;
	private String region_lv3;
	private String region_lv3_name;

	/** 开户行支行 */
	private String bankzone;

	public String getBankcard() {
		return bankcard;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_icon() {
		return bank_icon;
	}

	public void setBank_icon(String bank_icon) {
		this.bank_icon = bank_icon;
	}

	public String getCard_name() {
		return card_name;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public String getRegion_lv1() {
		return region_lv1;
	}

	public void setRegion_lv1(String region_lv1) {
		this.region_lv1 = region_lv1;
	}

	public String getRegion_lv1_name() {
		return region_lv1_name;
	}

	public void setRegion_lv1_name(String region_lv1_name) {
		this.region_lv1_name = region_lv1_name;
	}

	public String getRegion_lv2() {
		return region_lv2;
	}

	public void setRegion_lv2(String region_lv2) {
		this.region_lv2 = region_lv2;
	}

	public String getRegion_lv2_name() {
		return region_lv2_name;
	}

	public void setRegion_lv2_name(String region_lv2_name) {
		this.region_lv2_name = region_lv2_name;
	}

	public String getRegion_lv3() {
		return region_lv3;
	}

	public void setRegion_lv3(String region_lv3) {
		this.region_lv3 = region_lv3;
	}

	public String getRegion_lv3_name() {
		return region_lv3_name;
	}

	public void setRegion_lv3_name(String region_lv3_name) {
		this.region_lv3_name = region_lv3_name;
	}

	public String getBankzone() {
		return bankzone;
	}

	public void setBankzone(String bankzone) {
		this.bankzone = bankzone;
	}

}
