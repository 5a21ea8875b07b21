/*
 * Holds the reply to a fund purchase-order request as plain fields with a getter and setter each
 * and no other logic, so values are read back exactly as they were set. The flag decides how the
 * rest is used: when it is 0, the remaining strings carry what the account-opening step needs.
 */
package com.galrono.firstp2p.vo;

/**
 * A created fund order. flag 0 means the user has no fund account yet; the other fields are the
 * account-opening parameters for the pay plug-in.
 */
public class CreatePurchaseOrderVo {
    /**
     * A primitive int, so a reply without this field leaves it at 0, the same value as the
     * no-fund-account case.
     */
    private int flag;
    private String cardNo;
    private String certType;
    private String fundMerchantId;
    private String merchantId;
    private String mobileNo;
    private String realName;
    /**
     * Carried as received; this class neither builds nor checks it, so it goes to the plug-in
     * unchanged.
     */
    private String sign;
    private String userId;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getFundMerchantId() {
        return fundMerchantId;
    }

    public void setFundMerchantId(String fundMerchantId) {
        this.fundMerchantId = fundMerchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
