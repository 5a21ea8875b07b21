/*
 * Gathers a user's identity, fast-pay status and bank, availability and union-pay flags,
 * recommendation flag, merchant and user ids, and bound cards.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

/**
 * 获取快捷支付返回实体.
 */
public class FastPayModel extends BaseModel {

    private static final long serialVersionUID = -5485523155778937982L;
    public String mobileNo;
    public String realName;
    public String cardNo;
    public String authWayExtendMsg;
    public String fastPayStatus;
    public String fastPayBankId;
    public String fastPayBankName;
    public String fastPayAccountNo;
    /**
     * Starts as an empty list, so it can be iterated without a null check unless it is replaced.
     */
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
    public String isRecommend;
    public String merchantId;
    public String isAvailable;
    public String isUnionPay;
    public String userId;
}
