/*
 * Holds one page of fund order records: a pages count and a list of RecordsEntity items carrying
 * an order id, a fund code and name, an amount, a type, a time and a progress state. Each value is
 * stored and returned as given with no checks, and the list stays null until setRecords runs.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class FundDelegateVo {

    /**
     * Reads 0 when never set, the same value a real empty result would give.
     */
    private int pages;

    /**
     * Both null and empty are possible; items keep the order they were given in.
     */
    private List<RecordsEntity> records;

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsEntity> records) {
        this.records = records;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsEntity> getRecords() {
        return records;
    }

    /**
     * Static nested, so instances need no enclosing FundDelegateVo.
     */
    public static class RecordsEntity {
        /**
         * Stored as text; nothing here checks that it is unique or non-null.
         */
        private String orderId;
        private String fundCode;
        private String fundName;
        private String amount;
        private String type;
        private String time;
        /**
         * progressState is text with no fixed set of values in this class, and its accessors sit
         * after the other getters.
         */
        private String progressState;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getProgressState() {
            return progressState;
        }

        public void setProgressState(String progressState) {
            this.progressState = progressState;
        }
    }
}
