package com.galrono.firstp2p.vo;

import java.util.ArrayList;

/**
 * One page of fund trade records, their total count and the fail memo to show.
 */
public class FundRecodeResposne {
    /**
     * Counts all records, not this page. funds is null when omitted.
     */
    private int totalSize;
    private ArrayList<FundRecodeItem> funds;
    /**
     * The text to show when a trade failed.
     */
    private String failMemo;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public ArrayList<FundRecodeItem> getFunds() {
        return funds;
    }

    public void setFunds(ArrayList<FundRecodeItem> funds) {
        this.funds = funds;
    }

    public String getFailMemo() {
        return failMemo;
    }

    public void setFailMemo(String failMemo) {
        this.failMemo = failMemo;
    }

}
