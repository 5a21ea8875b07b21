/*
 * Wraps the list of bank entries. The list stays null until it is set, so callers must check it
 * before iterating.
 */
package com.galrono.firstp2p.stock.bean;

import java.util.List;

public class StockBankInfoInitData {
    List<StockBankInfoItem> bankList;

    public List<StockBankInfoItem> getBankList() {
        return bankList;
    }

    public void setBankList(List<StockBankInfoItem> bankList) {
        this.bankList = bankList;
    }
}
