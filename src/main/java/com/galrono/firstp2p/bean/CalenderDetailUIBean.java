/*
 * Holds one detail row as set by whoever builds the list: type picks the row layout, leftStr and
 * rightStr hold its two texts, and status is read back by the list. is_prepay and original_date
 * have setters but no getters, so nothing in this class hands them back out.
 */
package com.galrono.firstp2p.bean;

/**
 * One row of a repay day's detail list: a deal header (type 0) or a left/right text line.
 */
public class CalenderDetailUIBean {
    private int type;
    private String leftStr;
    private String rightStr;
    private boolean is_prepay;
    private String original_date;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLeftStr() {
        return leftStr;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setIs_prepay(boolean is_prepay) {
        this.is_prepay = is_prepay;
    }

    public void setOriginal_date(String original_date) {
        this.original_date = original_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
