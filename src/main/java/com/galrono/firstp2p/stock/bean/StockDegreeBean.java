/*
 * One choice of the education list: an int id paired with the name to display. degreeId defaults
 * to 0 when absent.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 学历选项
 */
public class StockDegreeBean {

    private int degreeId;
    private String degreeName;

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }
}
