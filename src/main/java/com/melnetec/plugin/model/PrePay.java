/*
 * Pre-payment response model: over-limit flag, bank name and ID, SMS flag and pay-done time, all
 * as strings.
 */
package com.melnetec.plugin.model;

/**
 * 预支付
 */
public class PrePay extends BaseModel {

    private static final long serialVersionUID = 7752736588557319476L;
    /**
     * 是否超限
     */
    public String isOverPay;

    /**
     * 银行名称
     */
    public String bankName;

    /**
     * 银行ID
     */
    public String bankId;

    /**
     * 是否发送短信
     */
    public String sendSmsFlag;

    public String payDoneTime;
}
