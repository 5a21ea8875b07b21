/*
 * Holds four strings, merchant id, fund merchant id, user id and sign, through setters and getters
 * that apply no checks. It is marked @Deprecated, so the compiler warns wherever it is still used.
 */
package com.galrono.firstp2p.vo;

@Deprecated
public class PayInfoVo {

	private String merchantId;
	private String fundMerchantId;
	private String userId;
	private String sign;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setFundMerchantId(String fundMerchantId) {
		this.fundMerchantId = fundMerchantId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getFundMerchantId() {
		return fundMerchantId;
	}

	public String getUserId() {
		return userId;
	}

	public String getSign() {
		return sign;
	}

}
