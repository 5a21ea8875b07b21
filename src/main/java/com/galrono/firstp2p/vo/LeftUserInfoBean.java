/*
 * Holds a user's asset amounts as doubles, each 0 until set, and derives totals from them when
 * read. getDouble_total adds the holding total from getDouble_hasbuy to the frozen, balance and
 * bonus amounts, and getDouble_hasbuy adds the p2p and fund holdings. Income and corpus are stored
 * but feed neither total.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

public class LeftUserInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    // p2p 持有投资额
    double double_hasbuy_p2p = 0;
    // 基金 持有投资额
    double double_hasbuy_fund = 0;
    // 冻结
    double double_frozen = 0;
    // 可用余额
    double double_balance = 0;
    // 红包
    double double_bonus = 0;
    // 收益
    double double_income = 0;
    // 本金
    double double_corpus = 0;

    public double getDouble_bonus() {
        return double_bonus;
    }

    public void setDouble_bonus(double double_bonus) {
        this.double_bonus = double_bonus;
    }

    public double getDouble_hasbuy_p2p() {
        return double_hasbuy_p2p;
    }

    public void setDouble_hasbuy_p2p(double double_hasbuy_p2p) {
        this.double_hasbuy_p2p = double_hasbuy_p2p;
    }

    public double getDouble_hasbuy_fund() {
        return double_hasbuy_fund;
    }

    public void setDouble_hasbuy_fund(double double_hasbuy_fund) {
        // Only this setter scales its input: passing 50000 stores 500.0, while every other setter
        // stores its value unchanged.
        this.double_hasbuy_fund = double_hasbuy_fund / 100;
    }

    public double getDouble_frozen() {
        return double_frozen;
    }

    public void setDouble_frozen(double double_frozen) {
        this.double_frozen = double_frozen;
    }

    public double getDouble_balance() {
        return double_balance;
    }

    public void setDouble_balance(double double_balance) {
        this.double_balance = double_balance;
    }

    public double getDouble_income() {
        return double_income;
    }

    public void setDouble_income(double double_income) {
        this.double_income = double_income;
    }

    public double getDouble_corpus() {
        return double_corpus;
    }

    public void setDouble_corpus(double double_corpus) {
        this.double_corpus = double_corpus;
    }

    /**
     * Example: p2p 1000, fund set with 50000 (stored as 500), frozen 20, balance 80 and bonus 5
     * give 1000 + 500 + 20 + 80 + 5 = 1605.
     */
    public double getDouble_total() {
        // 账户总资产 = 持有投资额 + 冻结/待结算余额  + 可用余额 +红包
        return getDouble_hasbuy() + getDouble_frozen() + getDouble_balance() + getDouble_bonus();
    }

    /**
     * 持有投资额 = p2p持有投资额 + 基金持有投资额
     */
    public double getDouble_hasbuy() {
        // Goes through the getters, so the fund part is the already divided value.
        return getDouble_hasbuy_p2p() + getDouble_hasbuy_fund();
    }

}
