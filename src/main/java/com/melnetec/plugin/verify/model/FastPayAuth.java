/*
 * Carries a trade number and the fast-pay limit amount, both as unparsed strings.
 */
package com.melnetec.plugin.verify.model;

/**
 * 开通快捷支付接口数据.
 */
public class FastPayAuth extends BaseModel {
    private static final long serialVersionUID = 1209124580364431023L;
    public String tradeNo;
    public String fastPayLimitAmount;
}
