/*
 * Serializable bean for one record: id, name, money and two time strings plus an int status, each
 * with a getter and setter and no validation.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * 捐赠合同
 */

public class DonationRecordVo implements Serializable {

    /**
     * Fixed at 1L, so serialized forms stay compatible across field changes, with fields matched
     * by name.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String deal_name;// 项目名字
    /**
     * Unlike ContractFundLoadListVo, deal_status here is an int; it reads 0 when never set.
     */
    private int deal_status; // 状态码
    private String deal_load_money;//还款金额
    /**
     * create_time and repay_start_time are both text, so this class never checks their order.
     */
    private String create_time; // 投资时间
    private String repay_start_time; // 还款日期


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

    public int getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(int deal_status) {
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
