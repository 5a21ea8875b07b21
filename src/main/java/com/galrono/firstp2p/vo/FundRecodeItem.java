/*
 * Holds one fund record as a plain bean with one getter/setter pair per field. Because nothing is
 * annotated, a binder working by property name uses the field names as keys. Amounts, shares,
 * yields, dates and risk levels are all kept as strings, while status and showStatus are ints. No
 * method derives or checks a value; each getter returns the field as last set, or null or 0 if
 * never set.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * 基金记录单项
 */

public class FundRecodeItem implements Serializable {
    /**
     * Fixed at 1L so that instances written by Java serialization read back across builds while
     * the field set stays compatible. Changing it makes previously written streams fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    /**
     * Yield and profit figures are text as received; nothing here parses them, so a blank or
     * non-numeric value passes through unchanged.
     */
    private String weeklyYield;
    private String dailyProfit;
    /**
     * The share figures (held, redeemed, purchased, usable for redemption, remaining) are likewise
     * strings, and no relation between them is enforced. For example, usableRedeemShare is not
     * checked against holdShare.
     */
    private String holdShare;
    private String redeemShare;
    private String purchaseShare;
    private String unliquidated;
    private String yesterdayProfit;
    private String usableRedeemShare;
    private String custodianName;
    private String managerName;
    private String type;
    private String remainShare;
    /**
     * Minimum purchase amount as text; leastShare, further down, is a separate value with its own
     * accessor pair.
     */
    private String leastPurchase;
    private String riskLevel;
    private String duration;
    //购买状态
    private int status;
    /**
     * Display text kept apart from the int status; the two are set independently, so nothing keeps
     * them in step.
     */
    private String statusText;
    private String expectedProfit;//预期收益
    private String declareEndDay;// 当前停牌截至日期

    /**
     * Defaults to 0 when never set, because it is an int.
     */
    private int showStatus;    //是否显示基金状态
    private String riskLevelShow;//基金风险

    /**
     * Declared after the other fields, with its accessors placed first; field and method order has
     * no effect on binding or serialization.
     */
    private String leastShare;

    public String getLeastShare() {
        return leastShare;
    }

    public void setLeastShare(String leastShare) {
        this.leastShare = leastShare;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeeklyYield() {
        return weeklyYield;
    }

    public void setWeeklyYield(String weeklyYield) {
        this.weeklyYield = weeklyYield;
    }

    public String getDailyProfit() {
        return dailyProfit;
    }

    public void setDailyProfit(String dailyProfit) {
        this.dailyProfit = dailyProfit;
    }

    public String getHoldShare() {
        return holdShare;
    }

    public void setHoldShare(String holdShare) {
        this.holdShare = holdShare;
    }

    public String getRedeemShare() {
        return redeemShare;
    }

    public void setRedeemShare(String redeemShare) {
        this.redeemShare = redeemShare;
    }

    public String getPurchaseShare() {
        return purchaseShare;
    }

    public void setPurchaseShare(String purchaseShare) {
        this.purchaseShare = purchaseShare;
    }

    public String getUnliquidated() {
        return unliquidated;
    }

    public void setUnliquidated(String unliquidated) {
        this.unliquidated = unliquidated;
    }

    public String getYesterdayProfit() {
        return yesterdayProfit;
    }

    public void setYesterdayProfit(String yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    public String getUsableRedeemShare() {
        return usableRedeemShare;
    }

    public void setUsableRedeemShare(String usableRedeemShare) {
        this.usableRedeemShare = usableRedeemShare;
    }

    public String getCustodianName() {
        return custodianName;
    }

    public void setCustodianName(String custodianName) {
        this.custodianName = custodianName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemainShare() {
        return remainShare;
    }

    public void setRemainShare(String remainShare) {
        this.remainShare = remainShare;
    }

    public String getLeastPurchase() {
        return leastPurchase;
    }

    public void setLeastPurchase(String leastPurchase) {
        this.leastPurchase = leastPurchase;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int as is, with no range check; 0 is also the value of a record whose status was
     * never set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getExpectedProfit() {
        return expectedProfit;
    }

    public void setExpectedProfit(String expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    public String getDeclareEndDay() {
        return declareEndDay;
    }

    public void setDeclareEndDay(String declareEndDay) {
        this.declareEndDay = declareEndDay;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getRiskLevelShow() {
        return riskLevelShow;
    }

    public void setRiskLevelShow(String riskLevelShow) {
        this.riskLevelShow = riskLevelShow;
    }
}
