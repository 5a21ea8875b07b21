/*
 * Holds a repayment calendar: the total still to repay and the total already repaid, both as yuan
 * strings, plus one DataEntity per calendar cell. Each cell carries a day, an amount, a status
 * from the three STATUE_ constants, an optional month title, Sunday and today flags, and a
 * dateType that says whether the cell falls in the shown month. Both totals start as "0.00", so an
 * unset total still shows zero.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;
import java.util.List;

/**还款日历的volist*/
public class RepayCalenderVo {
    /**待还总金额 元*/
    private String total = "0.00";
    /**已还总金额 元*/
    private String repay = "0.00";
    private List<DataEntity> data;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public String getRepay() {
        return repay;
    }

    /**
     * On first access with no list set, including after setData(null), this creates an empty list
     * and keeps it. The method therefore never returns null, and later calls return that same
     * list.
     */
    public List<DataEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**还款汇总*/
    public static class DataEntity {
        /**
         * These status codes match the status field: 0 is normal repayment, 1 is already repaid
         * and 2 is none.
         */
        public static final int STATUE_WELLREPAY = 0;
        public static final int STATUE_REPAYED = 1;
        public static final int STATUE_NONE = 2;
        /**天*/
        private String day;
        /**金额*/
        private String money;
        /**
         * 状态：1已还款、0正常还款、2无
         * */
        private int status;
        /**月份标题：eg:2月份*/
        private String dateTitle;
        boolean isSunday;
        boolean isToday = false;


        /**月份下的显示类型*/
        public static final int TYPE_NOT_CURRENTMONTHDAY = 0;//这个月份无天
        public static final int TYPE_CURRENTMONTHDAY = 1;//这个月份有天
        /**
         * Starts as TYPE_CURRENTMONTHDAY, so a new cell reports a day of the current month until
         * it is set to TYPE_NOT_CURRENTMONTHDAY.
         */
        private int dateType = TYPE_CURRENTMONTHDAY;

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDay() {
            return day;
        }

        public int getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getDateTitle() {
            return dateTitle;
        }

        public void setDateTitle(String dateTitle) {
            this.dateTitle = dateTitle;
        }

        public boolean isSunday() {
            return isSunday;
        }

        public void setSunday(boolean isSunday) {
            this.isSunday = isSunday;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean isToday) {
            this.isToday = isToday;
        }
    }

}
