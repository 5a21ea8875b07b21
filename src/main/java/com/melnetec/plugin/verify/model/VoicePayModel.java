/*
 * Carries user, card and voice-call fields; VoicePayVerifyTask forwards only ivrShowMsg and
 * ivrAuthAmount from it. bankCards starts empty rather than null.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

/**
 * 语音验证（认证方式 10005）的数据
 */
public class VoicePayModel extends BaseModel {
    private static final long serialVersionUID = 1L;
    public String merchantId;
    public String userId;
    public String accountName;
    public String certificateNo;
    public String mobileNo;
    public String isbinding;
    public String voicePayStatus;
    public String accountNo;
    public String ivrBankNo;
    public String ivrBankName;
    public String ivrShowMsg; // 拨打的电话及说明
    public String ivrAuthAmount; // 语音中输入的金额
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
}
