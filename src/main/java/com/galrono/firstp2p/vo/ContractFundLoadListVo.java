/*
 * Serializable bean for one row of a contract list: id, name, money, repayment date and rate as
 * strings, plus a numeric status code, each with a getter and setter.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 *   合同标签的列表vo
 *
 */
public class ContractFundLoadListVo implements Serializable{

    /**
     * Fixed at 1L, so Java serialization treats streams written before a field change as
     * compatible and matches the remaining fields by name.
     */
    private static final long serialVersionUID = 1L;
    private String id;//项目ID
    private String deal_name;// 项目名字
    /**
     * deal_status is text, while status below is an int; the two are separate fields and the class
     * does not keep them in step.
     */
    private String  deal_status; // 状态码
    private String deal_load_money;//还款金额
    private String repay_start_time; // 还款日期
    private String deal_rate; // 年化收益率
    /**
     * An instance whose status was never set reads 0, the first code in the list.
     */
    private int status;   //状态status :0->投资待确认,1->满标待打款,2->已打款还款中 ,3->已回款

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

    public String getRepay_start_time() {
        return repay_start_time;
    }

    public void setRepay_start_time(String repay_start_time) {
        this.repay_start_time = repay_start_time;
    }

    public String getDeal_rate() {
        return deal_rate;
    }

    public void setDeal_rate(String deal_rate) {
        this.deal_rate = deal_rate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
