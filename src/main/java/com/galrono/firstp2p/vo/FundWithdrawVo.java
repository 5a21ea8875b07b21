/*
 * Result of withdrawing a fund order: fund name, amount, arrival-time descriptions and other
 * funds, set and read through bean accessors.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;

public class FundWithdrawVo {
    private String fundName;
    private String amount;
    /**
     * Both lists are declared as ArrayList rather than List, and each getter returns the stored
     * list itself; all fields stay null until their setters run.
     */
    private ArrayList<String> arriveTimeDes;
    private ArrayList<OtherFundItemVo> otherFundList;

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArriveTimeDes(ArrayList<String> arriveTimeDes) {
        this.arriveTimeDes = arriveTimeDes;
    }

    public void setOtherFundList(ArrayList<OtherFundItemVo> otherFundList) {
        this.otherFundList = otherFundList;
    }

    public String getFundName() {
        return fundName;
    }

    public String getAmount() {
        return amount;
    }

    public ArrayList<String> getArriveTimeDes() {
        return arriveTimeDes;
    }

    public ArrayList<OtherFundItemVo> getOtherFundList() {
        return otherFundList;
    }

}
