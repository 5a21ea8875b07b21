/*
 * Plain bean for one product card: investment threshold and unit, button label, tags around the
 * rate, the rate, and either an investor count or a total amount as selected by countDisplay.
 */
package com.galrono.firstp2p.vo;

/**
 * 私享宝model
 */
public class SxyVo {
	/**
	 * Values for countDisplay: DISPLAY_MONEY (0) means amount is shown and DISPLAY_PEOPLE (1)
	 * means count is shown. Since an int field starts at 0, an unset countDisplay means amount.
	 */
	public static final int DISPLAY_MONEY = 0;
	public static final int DISPLAY_PEOPLE = 1;
	private String investLine; // 投资底线
	private String investUnit; // 投资单位
	private String buttonName; // 按钮名称
	private String tagBefore; // 标签前名称
	private String tagAfter; // 标签后名称
	private String rate; // 利率
	private int countDisplay; // 显示投资人次还是显示金额
	/**
	 * Count and amount are both strings as received; nothing here converts or formats them.
	 */
	private String count; // 投资人次
	private String amount; // 投资总金额
	/**
	 * appointUrl and rateText are set and read only through their accessors; nothing else in this
	 * class reads them.
	 */
	private String appointUrl;
	private String rateText;

	public String getInvestLine() {
		return investLine;
	}

	public void setInvestLine(String investLine) {
		this.investLine = investLine;
	}

	public String getInvestUnit() {
		return investUnit;
	}

	public void setInvestUnit(String investUnit) {
		this.investUnit = investUnit;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getTagBefore() {
		return tagBefore;
	}

	public void setTagBefore(String tagBefore) {
		this.tagBefore = tagBefore;
	}

	public String getTagAfter() {
		return tagAfter;
	}

	public void setTagAfter(String tagAfter) {
		this.tagAfter = tagAfter;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public int getCountDisplay() {
		return countDisplay;
	}

	public void setCountDisplay(int countDisplay) {
		this.countDisplay = countDisplay;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAppointUrl() {
		return appointUrl;
	}

	public void setAppointUrl(String appointUrl) {
		this.appointUrl = appointUrl;
	}

	public String getRateText() {
		return rateText;
	}

	public void setRateText(String rateText) {
		this.rateText = rateText;
	}

}
