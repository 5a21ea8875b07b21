/*
 * Holds account, user, bank, card and merchant details with remit status and expiry. The counters
 * times and days are kept as strings. The bound-card list starts empty rather than null.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

/**
 * 获取会员打款信息.
 */

public class RemitModel extends BaseModel {
    private static final long serialVersionUID = 1800255722116721813L;
    public String accountNo;
    public String expireTime;
    public String userId;
    public String bankNo;
    public String bankName;
    public String remitStatus;
    public String realName;
    public String cardNo;
    public String merchantId;
    public String times;
    public String days;
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
}
