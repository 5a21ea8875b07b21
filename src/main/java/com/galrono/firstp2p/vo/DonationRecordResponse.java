/*
 * Pairs one page of donation rows with a donated total; both are only set and read, and neither is
 * derived from the other.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;

/**
 * One page of donation records and the donated sum.
 */
public class DonationRecordResponse {
    /**
     * Kept as text, so any arithmetic must parse it first, and it is not recomputed from list.
     */
    private String sum;
    private ArrayList<DonationRecordVo> list;

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public ArrayList<DonationRecordVo> getList() {
        return list;
    }

    public void setList(ArrayList<DonationRecordVo> list) {
        this.list = list;
    }

}
