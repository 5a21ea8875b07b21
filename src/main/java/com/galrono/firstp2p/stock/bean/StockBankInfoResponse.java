/*
 * Splits a bank-info reply into initial data, which holds the bank list, and user data. Either
 * part stays null until it is set.
 */
package com.galrono.firstp2p.stock.bean;

public class StockBankInfoResponse {
    StockBankInfoInitData initData;
    StockBankInfoUserData userData;

    public StockBankInfoInitData getInitData() {
        return initData;
    }

    public void setInitData(StockBankInfoInitData initData) {
        this.initData = initData;
    }

    public StockBankInfoUserData getUserData() {
        return userData;
    }

    public void setUserData(StockBankInfoUserData userData) {
        this.userData = userData;
    }
}
