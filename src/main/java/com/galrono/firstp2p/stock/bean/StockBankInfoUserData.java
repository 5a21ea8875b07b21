/*
 * Carries the depository bank id and account as a plain pair of strings. Both are read and written
 * only through their accessors and stay null until set.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 用户已填写的存管银行信息
 */
public class StockBankInfoUserData {

    private String bankId;
    private String bankAccount;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
