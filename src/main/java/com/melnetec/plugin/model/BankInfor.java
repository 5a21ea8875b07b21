/*
 * Serializable card record with getters and setters, plus static helpers that turn a bank code and
 * amounts into a drawable resource ID. Each helper builds a resource name and asks
 * ResourceUtils.getDrawableId for it. The icon helpers treat a result of 0 as not found and retry
 * with a default name. Amounts arrive as strings and are parsed with Double.valueOf.
 */
package com.melnetec.plugin.model;

import android.content.Context;

import com.melnetec.plugin.utils.ResourceUtils;

import java.io.Serializable;

/**
 * 银行实例
 *
 */
public class BankInfor implements Serializable {
	private static final long serialVersionUID = -7177763114115684343L;
	private String bankCode; // 银行代码
	private String bankId; // 银行ID
	private String bankName; // 银行名称
	private String cardNo; // 卡号
	private String cardType; // 卡类型
	private String city; // 银行卡所在城市
	private String limit; // 限额
	private String mobileNo; // 手机号
	private String province; // 银行卡所在省份
	private String status; // 状态
	private boolean isSelected; // 是否选中
	/**
	 * 根据银行所属类型返回不同的背景，无银行代码时为白色背景
	 */
	public static int getBankCardBg(Context context, String bankCode,
			String balance, String limit, boolean isEnable) {

		int backgroundID = 0;
		if (bankCode != null && !"".equals(bankCode)) {
			// Gray overrides any bank colour only when a balance is given, it parses below the
			// limit, and isEnable is false; balance "50", limit "100", isEnable false gives
			// up_card_gray_bg for any code. Otherwise codes match ignoring case, so "CCB" selects
			// blue, and unlisted codes get red. Non-numeric amounts throw NumberFormatException,
			// and a null limit with a non-null balance throws as well.
			if (balance != null
					&& Double.valueOf(balance) < Double.valueOf(limit)
					&& !isEnable) {

				backgroundID = ResourceUtils.getDrawableId(
						context, "up_card_gray_bg");

			} else {

				/**
				 * 红色渐变背景
				 */
				if (bankCode.equalsIgnoreCase("bccb")
						|| bankCode.equalsIgnoreCase("boc")
						|| bankCode.equalsIgnoreCase("cncb")
						|| bankCode.equalsIgnoreCase("icbc")) {

					backgroundID = ResourceUtils.getDrawableId(context, "up_card_red_bg");

					/**
					 * 蓝色渐变背景
					 */
				} else if (bankCode.equalsIgnoreCase("ccb")
						|| bankCode.equalsIgnoreCase("cib")) {
					backgroundID = ResourceUtils.getDrawableId(context, "up_card_blue_bg");

					/**
					 * 绿色渐变背景
					 */
				} else if (bankCode.equalsIgnoreCase("abc")) {
					backgroundID = ResourceUtils.getDrawableId(context,
							"up_card_green_bg");

					/**
					 * 黄色渐变背景
					 */
				} else if (bankCode.equalsIgnoreCase("ceb")) {
					backgroundID = ResourceUtils.getDrawableId(context,
							"up_card_yellow_bg");
				} else {
					/**
					 * 其它红色渐变背景
					 */
					backgroundID = ResourceUtils.getDrawableId(context, "up_card_red_bg");

				}

			}

		} else {
			backgroundID = ResourceUtils.getDrawableId(context, "up_card_white_bg");
		}

		return backgroundID;

	}

	/**
	 * 使用新白图标，我的界面用
	 */
	public static int getBankDrawableIdForBinded(Context context, String bankCode) {
		int drawableId = 0x0;

		if (bankCode != null) {
			try {
				// The name comes from the lowercased code, so "ICBC" asks for up_icbc_white. A 0
				// result or any exception falls back to up_default_bank.
				drawableId = ResourceUtils.getDrawableId(context, "up_"
						+ bankCode.toLowerCase() + "_white");
				if (drawableId == 0) {
					drawableId = ResourceUtils.getDrawableId(context,
							"up_default_bank");
				}
			} catch (Exception e) {
				e.printStackTrace();
				drawableId = ResourceUtils.getDrawableId(context, "up_default_bank");
			}
		} else {
			drawableId = ResourceUtils.getDrawableId(context, "up_add_bank");
		}

		return drawableId;
	}

	/**
	 * 根据银行代码，限额，已付，显示不同的图标，其它地方用
	 */
	public static int getBankDrawableIdForChooseCard(Context context,
			String bankCode, String payed, String limit) {
		int drawableId = 0x0;

		// 取银行卡图标
		try {
			// Paid below the limit picks the _disabled variant: code "ABC", payed "50", limit
			// "100" asks for up_abc_disabled, while payed "200" asks for up_abc. A null code or an
			// unparseable amount lands in the catch.
			if (Double.valueOf(payed) < Double.valueOf(limit)) {

				drawableId = ResourceUtils.getDrawableId(context, "up_"
						+ bankCode.toLowerCase() + "_disabled");
			} else {
				drawableId = ResourceUtils.getDrawableId(context, "up_"
						+ bankCode.toLowerCase());
			}

		} catch (Exception e) {
			e.printStackTrace();
			drawableId = ResourceUtils.getDrawableId(context,
					"up_default_bank_narmol");
		}
		// When the bank-specific icon resolves to 0, the same comparison picks
		// up_default_bank_over_pay or up_default_bank_narmol. This comparison runs outside the
		// try, so unparseable amounts throw here if the catch's fallback also gave 0.
		if (drawableId == 0) {
			if (Double.valueOf(payed) < Double.valueOf(limit)) {
				drawableId = ResourceUtils.getDrawableId(context,
						"up_default_bank_over_pay");
			} else {
				drawableId = ResourceUtils.getDrawableId(context,
						"up_default_bank_narmol");
			}
		}
		return drawableId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCity() {
		return city;
	}

	public String getLimit() {
		return limit;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getProvince() {
		return province;
	}

	public String getStatus() {
		return status;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
