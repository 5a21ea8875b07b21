/*
 * Bound-card model: a list of BankInfor entries plus flat fields describing one card's location,
 * limit, bank and phone.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;

/**
 * 已绑定的银行卡数据模型
 */
public class BandedCardModel extends BaseModel {

    private static final long serialVersionUID = 6716980839901381354L;

    /**
     * Starts as an empty list, so iteration needs no null check unless a caller assigns null.
     */
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
    /**
     * 省
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 每笔限额
     */
    public String limit;
    /**
     * 卡号
     */
    public String brankId;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 手机号
     */
    public String mobileNo;
    /**
     * 银行代号
     */
    public String bankCode;

    public String cardNo;
    public String cardType;

}
