/*
 * Carries one page of a user's fund holdings: paging counters, total assets, a failure memo, the
 * user's name and risk description, and a list of FundsEntity rows. The outer fields are private
 * and reached through setter/getter pairs, which fastjson binds by property name. mTotalAmount and
 * most FundsEntity display fields are public instead, and are bound by their @JSONField key names.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 基金持仓
 */

public class FundOrdersVo {
    /**
     * Paging values are stored as sent; nothing here checks that pageNo stays within totalPage or
     * that totalSize matches funds.size().
     */
    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalSize;

    /**
     * Held as a long, so a missing key leaves it at 0, whereas mTotalAmount keeps the server's
     * text.
     */
    private long totalAssets;
    private String failMemo;

    private String name;
    /**
     * The same currentEntrustCount key is text at this level, but FundsEntity maps it to an int
     * mOrderCount per fund.
     */
    private String currentEntrustCount;
    private String userRiskLevelDes;

    /**
     * Null until setFunds runs; getFunds returns this same list object, so changes made through it
     * affect this instance.
     */
    private List<FundsEntity> funds;

    /**
     * Public and annotated, unlike the private fields around it, so fastjson writes it directly;
     * the totalAmount key appears again per fund in FundsEntity.
     */
    @JSONField(name = "totalAmount")
    public String mTotalAmount;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalAssets(long totalAssets) {
        this.totalAssets = totalAssets;
    }

    public void setFailMemo(String failMemo) {
        this.failMemo = failMemo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrentEntrustCount(String currentEntrustCount) {
        this.currentEntrustCount = currentEntrustCount;
    }

    public void setUserRiskLevelDes(String userRiskLevelDes) {
        this.userRiskLevelDes = userRiskLevelDes;
    }

    public void setFunds(List<FundsEntity> funds) {
        this.funds = funds;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public long getTotalAssets() {
        return totalAssets;
    }

    public String getFailMemo() {
        return failMemo;
    }

    public String getName() {
        return name;
    }

    public String getCurrentEntrustCount() {
        return currentEntrustCount;
    }

    public String getUserRiskLevelDes() {
        return userRiskLevelDes;
    }

    public List<FundsEntity> getFunds() {
        return funds;
    }

    /**
     * One held fund. Private identity and share fields go through setters, while public annotated
     * fields carry the per-fund order count, displayed yield, held amount and the redeem and buy
     * button states.
     */
    public static class FundsEntity {
        private String code;
        private String name;
        private String type;
        /**
         * An int, so an absent status reads as 0.
         */
        private int status;
        /**
         * Share figures are strings; any arithmetic on them needs parsing by the caller.
         */
        private String holdShare;
        private String usableRedeemShare;
        private String duration;
        private String updateDate;
        /**
         * Parsed as an int here; absent means 0.
         */
        @JSONField(name = "currentEntrustCount")
        public int mOrderCount; // 当前交易中的订单量

        @JSONField(name = "yieldIndexName")
        public String mYieldName; //当前显示收益方式

        @JSONField(name = "yield")
        public String mYieldValue; //当前显示收益率

        @JSONField(name = "totalAmount")
        public String mTotalAmount; //持有金额
        /**
         * Each button state is its own FundActionButtonStateVo and stays null when its key is
         * absent.
         */
        @JSONField(name = "redeemState")
        public FundActionButtonStateVo mRedeemBtn; //赎回按钮控制
        @JSONField(name = "buyState")
        public FundActionButtonStateVo mBuyBtn;//购买按钮控制

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setHoldShare(String holdShare) {
            this.holdShare = holdShare;
        }

        public void setUsableRedeemShare(String usableRedeemShare) {
            this.usableRedeemShare = usableRedeemShare;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getHoldShare() {
            return holdShare;
        }

        public String getUsableRedeemShare() {
            return usableRedeemShare;
        }

        public String getDuration() {
            return duration;
        }

        public String getUpdateDate() {
            return updateDate;
        }
    }
}
