/*
 * Mutable bean for an investment summary plus a list of entries. SumEntity holds two totals as
 * strings. DataEntity holds one investment's project name, loan id, interest paid and unpaid,
 * money, two dates and an int status. Both nested classes are static, so a mapper can build them
 * without an outer instance. The SumEntity totals are stored as given and are not computed from
 * invest_list.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class DTBInvestmentVo {
    private SumEntity summary;

    public void setSummary(SumEntity summary) {
        this.summary = summary;
    }

    public static class SumEntity {
        private String totalLoanMoney;
        private String totalRepayInterest;

        public void setTotalLoanMoney(String totalLoanMoney) {
            this.totalLoanMoney = totalLoanMoney;
        }

        public void setTotalRepayInterest(String totalRepayInterest) {
            this.totalRepayInterest = totalRepayInterest;
        }

        public String getTotalLoanMoney() {

            return totalLoanMoney;
        }

        public String getTotalRepayInterest() {
            return totalRepayInterest;
        }
    }

    public SumEntity getSummary() {
        return summary;
    }

    public List<DataEntity> getInvest_list() {
        return invest_list;
    }

    public void setInvest_list(List<DataEntity> invest_list) {
        this.invest_list = invest_list;
    }

    /**
     * Declared after its accessors, which does not matter in Java; the list starts null until
     * setInvest_list is called.
     */
    private List<DataEntity> invest_list;

    public static class DataEntity {
        /**
         * status is package-private, unlike the other DataEntity fields, and defaults to 0.
         */
        int status;
        /**
         * projectName and dealLoanId share one declaration and are both private Strings.
         */
        private String projectName, dealLoanId;
        private String hasRepayInterest;
        private String norepayInterest;
        /**
         * money, repayStartTime and redeemFinishTime are all Strings, so any date ordering or sums
         * need parsing by the caller.
         */
        private String money, repayStartTime, redeemFinishTime;

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setHasRepayInterest(String hasRepayInterest) {
            this.hasRepayInterest = hasRepayInterest;
        }

        public void setNorepayInterest(String norepayInterest) {
            this.norepayInterest = norepayInterest;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRepayStartTime(String repayStartTime) {
            this.repayStartTime = repayStartTime;
        }

        public void setRedeemFinishTime(String redeemFinishTime) {
            this.redeemFinishTime = redeemFinishTime;
        }

        public String getProjectName() {

            return projectName;
        }

        public String getHasRepayInterest() {
            return hasRepayInterest;
        }

        public String getNorepayInterest() {
            return norepayInterest;
        }

        public String getMoney() {
            return money;
        }

        public String getRepayStartTime() {
            return repayStartTime;
        }

        public String getRedeemFinishTime() {
            return redeemFinishTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDealLoanId() {
            return dealLoanId;
        }

        public void setDealLoanId(String dealLoanId) {
            this.dealLoanId = dealLoanId;
        }
    }
}
