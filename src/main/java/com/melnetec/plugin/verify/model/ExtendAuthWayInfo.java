/*
 * Flat string holder whose field groups, marked by prefix, cover remittance, fast pay, IVR,
 * transfer and receiving-company details. Nothing here ties a group to a particular authentication
 * type, so any field may be null.
 */
package com.melnetec.plugin.verify.model;

/**
 * 鉴权数据.
 */
public class ExtendAuthWayInfo extends BaseModel {

    private static final long serialVersionUID = 2511323485133318253L;
    public String remitAccountNo;
    public String remitBankName;
    public String remitBankNo;
    public String remitExpireTime;
    public String remitValidDays;
    public String remitValidTimes;

    public String fastPayAccountNo;
    public String fastPayBankId;
    public String fastPayBankName;

    public String ivrAccountNo;
    public String ivrBankName;
    public String ivrAuthAmount;
    public String ivrBankNo;
    public String ivrShowMsg;

    /**
     * Flags shared by the groups, stored as strings rather than booleans.
     */
    public String isUnionPay;
    public String isAvailable;
    
    /**
     * Transfer details, with their own status and expiry.
     */
    public String transferStatus;
    public String transferBankName;
    public String transferAmount;
    public String transferBankNo;
    public String transferExpireTime;
    public String transferBankCode;
    
    
    
    public String receiveCompanyName;
    public String receiveBankNo;
    public String receiveBankName;
}
