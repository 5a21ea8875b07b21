/*
 * Getters and setters only, with the same shape as FundRedeemVo except that the fund's name field
 * is called name rather than fundName.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;

/**
 * Result of a fund purchase order, shown on the success screen.
 */
public class PurchaseVo {
    private String name;
    private String amount;
    /**
     * A list of display lines with no date parsing here; it stays null if the field was never set.
     */
    private ArrayList<String> arriveTimeDes;
    private String progressState;
    /**
     * Entries are OtherFundItemVo, which is Parcelable, so the list can be passed to another
     * screen inside a Bundle.
     */
    private ArrayList<OtherFundItemVo> otherFundList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<String> getArriveTimeDes() {
        return arriveTimeDes;
    }

    public void setArriveTimeDes(ArrayList<String> arriveTimeDes) {
        this.arriveTimeDes = arriveTimeDes;
    }

    public String getProgressState() {
        return progressState;
    }

    public void setProgressState(String progressState) {
        this.progressState = progressState;
    }

    public ArrayList<OtherFundItemVo> getOtherFundList() {
        return otherFundList;
    }

    public void setOtherFundList(ArrayList<OtherFundItemVo> otherFundList) {
        this.otherFundList = otherFundList;
    }

}
