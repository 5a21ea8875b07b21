package com.galrono.firstp2p.bean;

/**
 * One row of the monthly bill's month drawer: a year header (month 0) or a month of that year.
 */
public class MonthlyBillSelectionBean {
    private int year;
    private int month;
    private boolean sel;

    public MonthlyBillSelectionBean(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * Both getters return unpadded decimal text, so month 3 gives "3" and a year header gives "0".
     */
    public String getYear() {
        return String.valueOf(year);
    }

    public String getMonth() {
        return String.valueOf(month);
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
