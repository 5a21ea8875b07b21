/*
 * Serializable, so every object it holds, each FundsItem included, must also be serializable when
 * it is written out.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the appointment fund list with its paging totals.
 */
public class Funds implements Serializable {
    /**
     * totalPage and totalSize are separate fields from the server; neither is derived from
     * funds.size(), which counts only the current page.
     */
    private int totalPage;
    private int totalSize;
    private List<FundsItem> funds;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<FundsItem> getFunds() {
        return funds;
    }

    public void setFunds(List<FundsItem> funds) {
        this.funds = funds;
    }
}
