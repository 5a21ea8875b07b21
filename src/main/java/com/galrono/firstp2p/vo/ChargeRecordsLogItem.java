/*
 * Bean of three strings (time, status and money), held as given with no parsing or checks.
 */
package com.galrono.firstp2p.vo;

/**
 * One row of the recharge records; its adapter reads its fields.
 */
public class ChargeRecordsLogItem {
    private String time;
    private String status;
    private String money;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
