/*
 * Account-opening progress as the server returns it. Int constants name the three status values,
 * and the other fields are strings. status is compared against the constants, while statusText is
 * a separate display string.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 开户进度：审核状态（0 审核中，1 已开户，2 未通过）、客户姓名、客户号（交易账号）、沪深股东账号、
 * 三方存管状态及账号、未通过原因
 */
public class StockOpenProgressResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * status is a plain int, so any other value received is stored as is and matches none of these
     * constants.
     */
    public static final int STATUS_REVIEWING = 0;
    public static final int STATUS_OPENED = 1;
    public static final int STATUS_FAILED = 2;

    /**
     * An int field defaults to 0, so a response without status reads as STATUS_REVIEWING.
     */
    private int status;
    private String statusText;
    private String customerName;
    /**
     * account is a single customer number, kept apart from the per-exchange shAccount and
     * szAccount.
     */
    private String account;
    private String shAccount;
    private String szAccount;
    private String depositoryState;
    private String depositoryAccount;
    /**
     * failedReason stays null when the response does not include it.
     */
    private String failedReason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getShAccount() {
        return shAccount;
    }

    public void setShAccount(String shAccount) {
        this.shAccount = shAccount;
    }

    public String getSzAccount() {
        return szAccount;
    }

    public void setSzAccount(String szAccount) {
        this.szAccount = szAccount;
    }

    public String getDepositoryState() {
        return depositoryState;
    }

    public void setDepositoryState(String depositoryState) {
        this.depositoryState = depositoryState;
    }

    public String getDepositoryAccount() {
        return depositoryAccount;
    }

    public void setDepositoryAccount(String depositoryAccount) {
        this.depositoryAccount = depositoryAccount;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }
}
