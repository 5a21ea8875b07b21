/*
 * Deprecated holder for a transfer investment: amount, project name, fee rate, fee days and a res
 * string, each kept as text behind a plain setter and getter.
 */
package com.galrono.firstp2p.vo;

/**
 * 转让投资
 *
 * @deprecated
 */
@Deprecated
public class DtbInvestVo {

    private String money;

    private String project_name;

    private String feeRate;

    private String feeDays;

    /**
     * Set and read as given; nothing in this class interprets res or checks it for null.
     */
    private String res;

    /**
     * Leaves every field null until its setter runs.
     */
    public DtbInvestVo() {
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setFeeDays(String feeDays) {
        this.feeDays = feeDays;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getMoney() {
        return money;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getFeeDays() {
        return feeDays;
    }

    public String getRes() {
        return res;
    }
}
