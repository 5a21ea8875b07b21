/*
 * Holds one card's mobile number, card number, bank, brankId, region and limit. It also carries a
 * list of BankInfor cards that starts empty rather than null.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

public class BandedCardModel extends BaseModel {
    private static final long serialVersionUID = 6716980839901381354L;
    public String mobileNo;
    public String cardNo;
    public String bankName;
    public String bankCode;
    public String brankId;
    public String cardType;
    public String city;
    public String limit;
    public String province;
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
}
