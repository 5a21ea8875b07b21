/*
 * Payment order parameters bound by @JSONField: user, merchant and fund-merchant IDs, order ID,
 * notify URL, and the signPwd value kept in mSign, all as strings.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FundPayOrderVo implements Serializable {
    @JSONField(name = "userId")
    public String mUserId;

    @JSONField(name = "signPwd")
    public String mSign;

    @JSONField(name = "merchantId")
    public String mMerchantId;

    @JSONField(name = "fundMerchantId")
    public String mFundMerchantId;

    @JSONField(name = "orderId")
    public String mOrderId;

    @JSONField(name = "notifyUrl")
    public String mNotifyUrl;
}
