/*
 * Deprecated holder for transfer details: an expected amount, a transfer fee, earned and expected
 * interest, days held, a project name and a res string. Every value is text stored and returned
 * unchanged, with no parsing or validation, so numeric use must parse in the caller and handle
 * null.
 */
package com.galrono.firstp2p.vo;

/**
 * 转让投资详情
 * @deprecated
 */
@Deprecated
public class DtbTransVo {

    private String money;//预期可得金额

    private String manageFee;// 转让费用

    private String hasRepayInterest;// 已赚利息

    private String norepayInterest;// 预期赚取利息

    private String ownDay;//持有天数

    /**
     * project_name keeps an underscore name, and its accessors sit at the end of the class instead
     * of with the others.
     */
    private String project_name;
    /**
     * res has only a setter and a getter; nothing here interprets its value.
     */
    private String res;



    /**
     * Leaves every field null until its setter runs.
     */
    public DtbTransVo() {
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setManageFee(String manageFee) {
        this.manageFee = manageFee;
    }

    public void setHasRepayInterest(String hasRepayInterest) {
        this.hasRepayInterest = hasRepayInterest;
    }

    public void setNorepayInterest(String norepayInterest) {
        this.norepayInterest = norepayInterest;
    }

    public void setOwnDay(String ownDay) {
        this.ownDay = ownDay;
    }

    public String getRes() {
        return res;
    }

    public String getMoney() {
        return money;
    }

    public String getManageFee() {
        return manageFee;
    }

    public String getHasRepayInterest() {
        return hasRepayInterest;
    }

    public String getNorepayInterest() {
        return norepayInterest;
    }

    public String getOwnDay() {
        return ownDay;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

}
