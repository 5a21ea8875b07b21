/*
 * Serializable record of one bound bank card, holding bank, card, mobile, region, limit and status
 * fields. Its static helpers pick drawable resource ids by name through ResourceUtils.
 * getBankCardBg chooses a background by bank code, or gray when the amount is below the limit. The
 * two icon helpers build names from the lower-cased code and fall back to default icons when no
 * resource matches.
 */
package com.melnetec.plugin.verify.model;

import android.content.Context;

import com.melnetec.plugin.verify.utils.ResourceUtils;

import java.io.Serializable;

public class BankInfor implements Serializable {

    private static final long serialVersionUID = -7177763114115684343L;

    private String bankId;
    private String bankCode;
    private String bankName;
    private String mobileNo;
    private String cardNo;
    private String cardType;
    private String city;
    private String limit;
    private String province;

    private String status;

    private boolean isSelected;// 是否选中某卡.

    /**
     * A null or empty bankCode gives the white background. Otherwise a non-null amount that parses
     * below limit, with isOverPay false, gives gray: amount "50" with limit "100" is gray, while
     * "150" takes the bank's colour. Non-numeric text throws NumberFormatException, and a null
     * limit with a non-null amount throws NullPointerException.
     */
    public static int getBankCardBg(Context context, String bankCode, String transactionAmount, String limit, boolean isOverPay) {
        int id = 0;
        if (bankCode != null && !"".equals(bankCode)) {
            if (transactionAmount != null
                    && (Double.valueOf(transactionAmount) < Double
                    .valueOf(limit)) && !isOverPay) {
                id = ResourceUtils.getDrawableId(context, "rz_card_gray_bg");
            } else if (bankCode.equalsIgnoreCase("bccb")
                    || bankCode.equalsIgnoreCase("boc")
                    || bankCode.equalsIgnoreCase("cncb")
                    || bankCode.equalsIgnoreCase("icbc")) {
                id = ResourceUtils.getDrawableId(context, "rz_card_red_bg");
            } else if (bankCode.equalsIgnoreCase("ccb")
                    || bankCode.equalsIgnoreCase("cib")) {
                id = ResourceUtils.getDrawableId(context, "rz_card_blue_bg");
            } else if (bankCode.equalsIgnoreCase("abc")) {
                id = ResourceUtils.getDrawableId(context, "rz_card_green_bg");
            } else if (bankCode.equalsIgnoreCase("ceb")) {
                id = ResourceUtils.getDrawableId(context, "rz_card_yellow_bg");
            } else {
                id = ResourceUtils.getDrawableId(context, "rz_card_red_bg");
            }
        } else {
            id = ResourceUtils.getDrawableId(context, "rz_card_white_bg");
        }
        return id;
    }

    /**
     * A null code gives the add-bank icon. Otherwise it looks up rz_<code>_white, so code ICBC
     * gives rz_icbc_white. It uses rz_default_bank when that lookup returns 0 or throws.
     */
    public static int getBankDrawableIdForBinded(Context context, String bankCode) {
        int id = 0;
        if (bankCode != null) {
            try {
                id = ResourceUtils.getDrawableId(context, "rz_" + bankCode.toLowerCase() + "_white");
                if (id == 0) {
                    id = ResourceUtils.getDrawableId(context, "rz_default_bank");
                }
            } catch (Exception e) {
                e.printStackTrace();
                id = ResourceUtils.getDrawableId(context, "rz_default_bank");
            }
        } else {
            id = ResourceUtils.getDrawableId(context, "rz_add_bank");
        }
        return id;
    }

    /**
     * Picks rz_<code>_disabled when the amount parses below the limit, else rz_<code>; code CCB
     * with amount 50 and limit 100 gives rz_ccb_disabled. A parse failure or a null code goes to
     * rz_default_bank_narmol.
     */
    public static int getBankDrawableIdForChooseCard(Context context, String bankCode, String transactionAmount, String limit) {
        int id = 0;
        try {
            if (Double.valueOf(transactionAmount) < Double.valueOf(limit)) {
                id = ResourceUtils.getDrawableId(context, "rz_" + bankCode.toLowerCase() + "_disabled");
            } else {
                id = ResourceUtils.getDrawableId(context, "rz_" + bankCode.toLowerCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
            id = ResourceUtils.getDrawableId(context, "rz_default_bank_narmol");
        }
        // A zero id is replaced by the over-pay default when the amount is below the limit, else
        // by the normal default. This comparison sits outside the try, so unparseable amount or
        // limit text throws from here when id is still 0.
        if (id == 0) {
            if (Double.valueOf(transactionAmount) < Double.valueOf(limit)) {
                id = ResourceUtils.getDrawableId(context, "rz_default_bank_over_pay");
            } else {
                id = ResourceUtils.getDrawableId(context, "rz_default_bank_narmol");
            }
        }
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCity() {
        return city;
    }

    public String getLimit() {
        return limit;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getProvince() {
        return province;
    }

    public String getStatus() {
        return status;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
