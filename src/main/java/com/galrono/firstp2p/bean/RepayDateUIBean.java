/*
 * Holds one month-list row for display. parentyear ties a month row to its year, and sel and
 * repayed are two separate flags. All fields are set through setters and start as 0, null and
 * false.
 */
package com.galrono.firstp2p.bean;

/**
 * One row of the repay calendar's month list: a year title (itemType 0) or a month of that year.
 */
public class RepayDateUIBean {
    private int itemType;
    private String title;
    private String parentyear;
    private boolean sel;
    private boolean repayed;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentyear() {
        return parentyear;
    }

    public void setParentyear(String parentyear) {
        this.parentyear = parentyear;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public boolean isRepayed() {
        return repayed;
    }

    public void setRepayed(boolean repayed) {
        this.repayed = repayed;
    }

}
