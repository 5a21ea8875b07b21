/*
 * Carries the user, the card, the bank to transfer from and the receiving account as public string
 * fields, with transferStatus giving the current step. bankCards starts empty rather than null.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

/**
 * 转账验证（认证方式 10001）的数据
 */
public class TransferModel extends BaseModel {
    private static final long serialVersionUID = 1L;
    public String realName;
    public String cardNo;
    public String mobileNo;
    public String merchantId;
    public String userId;
    public String bankName;
    public String bankNo;
    public String accountNo;
    public String transferBankNo; // 需转账的卡号
    public String transferBankId; // 需转账的银行代码
    public String transferBankName; // 需转账的银行名称
    public String transferStatus; // "02"待转账，"03"待确认
    public String transferAmount; // 转账金额
    public String transferExpireTime; // 转账截止时间
    public String receiveBankName; // 收款银行
    public String receiveCompanyName; // 收款公司
    public String receiveBankNo; // 收款账号
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
}
