/*
 * A card lookup result on top of the status fields; the fields have getters but no setters, so
 * this class offers no way to change them in code.
 */
package com.melnetec.plugin.verify.model;

/**
 * 卡 bin 查询结果（bank/queryCardBin）
 */
public class CardBin extends BaseModel {
    private static final long serialVersionUID = 1L;
    private String accountNo; // 卡号
    private String bankCode; // 银行代码
    private String bankName; // 银行名称
    private String cardType; // 卡类型，"4"借记卡

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
