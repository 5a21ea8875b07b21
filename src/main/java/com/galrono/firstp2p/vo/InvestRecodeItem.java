/*
 * Represents one investment record row with project, investor, amount and repayment details,
 * mostly kept as strings straight from the server. The same class also holds an items list of its
 * own type, so one shape serves both for a single record and for a response wrapping many records.
 * Compound-interest state is kept as an int status, a period string and a daily interest string.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 投资记录实体
 */
public class InvestRecodeItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored serialized forms readable across builds while field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;//项目ID 
    private String deal_name;//项目名 
    private String user_deal_name;//投资人会员名 
    private String income;//投资额 
    private String real_income;//实收款 
    private String deal_status;// 项目状态 
    private String deal_rate;// 还款利率
    private String deal_load_money;//还款总额 
    private String loantype_name;//还款方式
    private String repay_time;//还款时间 
    private String repay_start_time;//还款开始时间
    /**
     * deal_type and deal_compound_status are ints, so an absent key leaves them at 0 rather than
     * null.
     */
    private int deal_type;
    private int deal_compound_status; //复利状态
    private String compound_time; //复利周期
    private String bonus_msg;//专享标每周奖励信息


    public int getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(int deal_type) {
        this.deal_type = deal_type;
    }

    public int getDeal_compound_status() {
        return deal_compound_status;
    }

    public void setDeal_compound_status(int deal_compound_status) {
        this.deal_compound_status = deal_compound_status;
    }

    public String getDeal_compound_day_interest() {
        return deal_compound_day_interest;
    }

    public void setDeal_compound_day_interest(String deal_compound_day_interest) {
        this.deal_compound_day_interest = deal_compound_day_interest;
    }

    /**
     * Declared after its accessors but otherwise an ordinary string field holding the compound
     * daily interest.
     */
    private String deal_compound_day_interest;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }

    public String getDeal_load_money() {
        return deal_load_money;
    }

    public void setDeal_load_money(String deal_load_money) {
        this.deal_load_money = deal_load_money;
    }

    public String getLoantype_name() {
        return loantype_name;
    }

    public void setLoantype_name(String loantype_name) {
        this.loantype_name = loantype_name;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    public String getRepay_start_time() {
        return repay_start_time;
    }

    public void setRepay_start_time(String repay_start_time) {
        this.repay_start_time = repay_start_time;
    }

    public String getUser_deal_name() {
        return user_deal_name;
    }

    public void setUser_deal_name(String user_deal_name) {
        this.user_deal_name = user_deal_name;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getReal_income() {
        return real_income;
    }

    public void setReal_income(String real_income) {
        this.real_income = real_income;
    }

    public String getDeal_rate() {
        return deal_rate;
    }

    public void setDeal_rate(String deal_rate) {
        this.deal_rate = deal_rate;
    }

    public String getCompound_time() {
        return compound_time;
    }

    public void setCompound_time(String compound_time) {
        this.compound_time = compound_time;
    }

    public String getBonus_msg() {
        return bonus_msg;
    }

    public void setBonus_msg(String bonus_msg) {
        this.bonus_msg = bonus_msg;
    }

    /**
     * 列表请求（account/load_list）返回的条目
     */
    private List<InvestRecodeItem> items;

    /**
     * Returns the held list itself, so changes made by the caller show in this object; it is null
     * until setItems is called.
     */
    public List<InvestRecodeItem> getItems() {
        return items;
    }

    public void setItems(List<InvestRecodeItem> items) {
        this.items = items;
    }
}
