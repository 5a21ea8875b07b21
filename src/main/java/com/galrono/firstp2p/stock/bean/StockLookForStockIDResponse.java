/*
 * Result of a shareholder account lookup: fastjson binds accountNumber, accountName and stage to
 * private fields, which are reached through setters and getters.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StockLookForStockIDResponse {

    /** 股东账号卡号 **/
    @JSONField(name = "accountNumber")
    private String accountNumber;

    /** 账户名称 **/
    @JSONField(name = "accountName")
    private String accountName;

    /** 状态 **/
    @JSONField(name = "stage")
    private String stage;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * The stage is returned as the raw string; this class defines no set of allowed values.
     */
    public String getStage() {
        return stage;
    }

}
