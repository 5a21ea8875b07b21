package com.galrono.firstp2p.vo;

/**
 * What the pay plug-in needs to open its pay-password pages for this user: the merchant id, the
 * user's id at the payment company and the server's sign over them.
 */
public class ApplyChgPwdVo {
    private String merchantId;
    /**
     * The sign belongs to this merchantId and userId. Pass all three together and unchanged.
     */
    private String sign;
    private String userId;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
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
