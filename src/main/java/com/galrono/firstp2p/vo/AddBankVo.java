/*
 * Result of an add-bank-card request: success and isnew as strings, an error message, and the card
 * details as a Bank object.
 */
package com.galrono.firstp2p.vo;

public class AddBankVo {
    /**
     * Kept as a string, so callers compare text rather than read a boolean.
     */
    private String success;// 是否增加银行卡成功
    private String isnew;
    private String msg; // 错误消息

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    /**
     * Declared after its accessors; field order makes no difference here.
     */
    private Bank bank;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
