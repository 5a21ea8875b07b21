/*
 * Describes the repayment plan detail of one deal. The deal id and name sit at the top level. A
 * nested DataEntity holds principal, interest, a prepayment flag, the original date, a status, an
 * overdue penalty and an overdue management fee. Money values are kept as strings, so they must be
 * parsed before any arithmetic. data is null until setData is called.
 */
package com.galrono.firstp2p.vo;

/**还款计划详情vo*/
public class RepayCalenderDetailVo {
    /**id*/
    private String deal_id;
    /**名称*/
    private String deal_name;
    private DataEntity data;

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Repayment figures for one deal. is_prepay reads false and status reads 0 until they are set,
     * because those are the Java defaults for boolean and int.
     */
    public static class DataEntity {
        /**本金*/
        private String principal;
        /**利息*/
        private String interest;
        /**是否提前还款*/
        private boolean is_prepay;
        /**原始日期*/
        private String original_date;
        /**状态*/
        private int status;
        /**逾期罚息*/
        String damage;
        /**逾期管理费*/
        String overdue;

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setIs_prepay(boolean is_prepay) {
            this.is_prepay = is_prepay;
        }

        public void setOriginal_date(String original_date) {
            this.original_date = original_date;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getInterest() {
            return interest;
        }

        public boolean isIs_prepay() {
            return is_prepay;
        }

        public String getOriginal_date() {
            return original_date;
        }

        public int getStatus() {
            return status;
        }

        /**
         * damage and overdue are package-private rather than private. Other classes in this
         * package can therefore read and write them directly, not only through these accessors.
         */
        public String getDamage() {
            return damage;
        }

        public void setDamage(String damage) {
            this.damage = damage;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }
    }
}
