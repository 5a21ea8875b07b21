/*
 * Carries one loan's amount, repayment amount, due time and link as plain strings through getters
 * and setters. Amounts and time are kept exactly as set, so callers do any parsing or formatting
 * of money or dates, and unset fields stay null.
 */
package com.galrono.firstp2p.vo;

public class LendMoneyVo {
   private String loan_money;//借款金额
   private String plan_repay_money;//应还金额
   private String plan_time;//应还时间
   private String url;//链接

    public String getLoan_money() {
        return loan_money;
    }

    public void setLoan_money(String loan_money) {
        this.loan_money = loan_money;
    }

    public String getPlan_repay_money() {
        return plan_repay_money;
    }

    public void setPlan_repay_money(String plan_repay_money) {
        this.plan_repay_money = plan_repay_money;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
