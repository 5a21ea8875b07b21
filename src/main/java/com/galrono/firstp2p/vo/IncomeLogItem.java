/*
 * Plan rows and header rows share this class and are told apart by adapterType alone, not by which
 * fields hold data.
 */
package com.galrono.firstp2p.vo;

/**
 * One repayment plan row; adapterType 1 marks a month header made on the client, whose text is
 * timeForShow.
 */
public class IncomeLogItem {
    private String name;
    private String type;
    private String money;
    /**
     * Kept as the server's string, with no date type, so grouping rows by month must parse it.
     */
    private String time;
    /**
     * The default 0 is a plain plan row; a header sets 1, and its name, type, money and time may
     * stay null while only timeForShow is read.
     */
    private int adapterType;
    private String timeForShow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public String getTimeForShow() {
        return timeForShow;
    }

    public void setTimeForShow(String timeForShow) {
        this.timeForShow = timeForShow;
    }

}
