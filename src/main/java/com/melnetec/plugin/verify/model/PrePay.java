/*
 * Holds the SMS flag, completion time, over-pay flag, and bank name and id, each stored as a
 * string.
 */
package com.melnetec.plugin.verify.model;

public class PrePay extends BaseModel {
    private static final long serialVersionUID = 7752736588557319476L;
    public String sendSmsFlag;
    public String payDoneTime;
    public String isOverPay;
    public String bankName;
    public String bankId;
}
