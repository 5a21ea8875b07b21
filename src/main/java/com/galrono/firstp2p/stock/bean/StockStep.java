/*
 * A server snapshot of where account opening stopped. lastStep holds a step key as text and
 * skipSignDn an int flag, along with the name and ID number.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 开户进度：服务器记录的最后一步（步骤键名）、是否跳过证书签名（非0为跳过）及开户人姓名、身份证号
 */
public class StockStep {
    private String lastStep;
    /**
     * skipSignDn is an int, not a boolean. A value of 0 means the signing step is needed, any
     * other value means it is skipped, and it defaults to 0 when absent.
     */
    private int skipSignDn;
    private String customerName;
    private String idCardNumber;

    public String getLastStep() {
        return lastStep;
    }

    public void setLastStep(String lastStep) {
        this.lastStep = lastStep;
    }

    public int getSkipSignDn() {
        return skipSignDn;
    }

    public void setSkipSignDn(int skipSignDn) {
        this.skipSignDn = skipSignDn;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
}
