/*
 * Pairs an int professionId with the name to display, forming one entry of a profession choice
 * list. The id defaults to 0 and the name to null when unset.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 职业选项
 */
public class StockProfessionBean {

    private int professionId;
    private String professionName;

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}
