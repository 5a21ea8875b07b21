/*
 * Holds one page of fund records: a pages count and a list of RecordsEntity items, each with a
 * time, a fund code and name, an amount, a type and a type name. All record values are text stored
 * unchanged, and the list stays null until setRecords runs.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class FundBackoutVo {

    /**
     * Primitive int, so it reads 0 when never set, which callers cannot tell apart from a real
     * zero.
     */
    private int pages;

    /**
     * May be null or empty; order and duplicates are kept as given.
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
     * Static nested, so instances can be created without an outer FundBackoutVo.
     */
    public static class RecordsEntity {
        private String time;
        private String fundCode;
        private String fundName;
        private String amount;
        /**
         * type and typeName are stored independently; nothing here keeps them consistent.
         */
        private String type;
        private String typeName;

        public void setTime(String time) {
            this.time = time;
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

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTime() {
            return time;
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

        public String getTypeName() {
            return typeName;
        }
    }

}
