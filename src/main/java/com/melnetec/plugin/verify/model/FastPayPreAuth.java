/*
 * Holds the SMS sender, bank, payment channel, merchant and trade identifiers. It also keeps a
 * string flag, isNeedShowAuthAmount, for authAmount, plus a union-pay flag.
 */
package com.melnetec.plugin.verify.model;

/**
 * 发送短信接口返回值.
 */

public class FastPayPreAuth extends BaseModel {
    private static final long serialVersionUID = 2067117904386639830L;
    public String sendSmsFrom;
    public String bankId;
    public String bankName;
    public String payChannel;
    public String bankTn;
    public String merchantNo;
    public String tradeNo;
    public String isNeedShowAuthAmount;
    public String authAmount;
    public String isUnionPay;
}
