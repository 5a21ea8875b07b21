/*
 * Five strings passed to the pay plug-in as they were set; nothing here signs, formats or checks
 * them.
 */
package com.galrono.firstp2p.vo;

/**
 * Parameters of a recharge order handed to the pay plug-in.
 */
public class RechargeVo {
    private String merchantId;
    private String userId;
    private String outOrderId;
    /**
     * Carried exactly as received; this class never builds or checks it.
     */
    private String sign;
    /**
     * A String, not a boolean, so it is forwarded in whatever text form it arrived.
     */
    private String trustP2PFlag;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTrustP2PFlag() {
        return trustP2PFlag;
    }

    public void setTrustP2PFlag(String trustP2PFlag) {
        this.trustP2PFlag = trustP2PFlag;
    }

}
