/*
 * Plain holder for an apply-fund result: an order number plus whole-number amounts and a start
 * type, each with a getter and setter. There is no logic or validation.
 */
package com.galrono.firstp2p.vo;

public class ApplyFundVo {

    String orderNo;
    /**
     * All amounts are ints, so they carry no fractional part and default to 0 when unset.
     */
    int totalAmount;
    int startType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getWarningAmount() {
        return warningAmount;
    }

    public void setWarningAmount(int warningAmount) {
        this.warningAmount = warningAmount;
    }

    public int getCloseAmount() {
        return closeAmount;
    }

    public void setCloseAmount(int closeAmount) {
        this.closeAmount = closeAmount;
    }

    public int getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(int depositAmount) {
        this.depositAmount = depositAmount;
    }

    public int getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(int interestAmount) {
        this.interestAmount = interestAmount;
    }

    /**
     * These are the accessors for the capitalized field Interest. Anything that binds by accessor
     * names sees the property as interest.
     */
    public int getInterest() {
        return Interest;
    }

    public void setInterest(int interest) {
        Interest = interest;
    }

    /**
     * Declared after their accessors; field order makes no difference here.
     */
    int warningAmount;
    int closeAmount;
    int depositAmount;
    int interestAmount;
    int Interest;

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }
}
