package com.galrono.firstp2p.vo;

/**
 * Wallet passport: merchant id, wallet user id and the server sign the wallet plug-in is opened with.
 */
public class WalletVo {
    /**
     * Kept as text, exactly as the server sent it.
     */
    private String merchantId;
    private String userId;
    /**
     * Passed to the plug-in as received; nothing here makes or checks it.
     */
    private String sign;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
