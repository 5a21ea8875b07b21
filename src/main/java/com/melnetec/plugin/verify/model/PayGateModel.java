/*
 * Holds account, card, identity, bank, merchant and user details, a bound-card list that starts
 * empty, and an upload-photo flag with its tips text.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

public class PayGateModel extends BaseModel {
    private static final long serialVersionUID = 6716980839901381354L;
    public String accountNo;
    public String mobileNo;
    public String cardNo;
    public String realName;
    public String bankName;
    public String bankNo;
    public String merchantId;
    public String userId;
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
    public String isNeedUploadPhoto;
    public String uploadPhotoTips;
}
