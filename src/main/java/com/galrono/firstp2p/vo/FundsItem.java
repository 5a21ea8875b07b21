/*
 * Holds one fund entry as plain properties for fastjson to fill and for callers to read through
 * getters and setters. Yields, profits, purchase minimums, shares, duration and dates are all kept
 * as strings exactly as received, so any arithmetic or formatting happens outside this class. Only
 * status is an int, and the buy button state is a public field rather than a bean property.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs the object held in mBuyBtn to be serializable,
 * because that field is not transient.
 */
public class FundsItem implements Serializable {

    private String code;
    private String name;
    private String type;
    private String typeDes;
    private String showStatus;
    /**
     * Unlike showStatus and statusText this is numeric, so a missing key leaves it at 0 rather
     * than null.
     */
    private int status;
    private String statusText;
    private String riskLevel;
    private String riskLevelShow;
    private String weeklyYield;
    private String dailyProfit;
    private String saleType;
    /**
     * leastPurchase, supplymentPurchase, remainShare and leastShare are strings, so comparing any
     * of them with an amount needs parsing by the caller.
     */
    private String leastPurchase;
    private String supplymentPurchase;
    private String remainShare;
    private String leastShare;
    private String expectedProfit;
    private String duration;
    private String declareEndDay;
    /**
     * The JSON key buyState is bound straight to the public field mBuyBtn through this annotation,
     * because the field name differs from the key and the field has no getter or setter.
     */
    @JSONField(name = "buyState")
    public FundActionButtonStateVo mBuyBtn;
    /**
     * The accessors keep the two leading capitals as getRRInSingleYear and setRRInSingleYear, so
     * rename the field and both accessors together.
     */
    private String RRInSingleYear;// 一年后收益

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskLevelShow() {
        return riskLevelShow;
    }

    public void setRiskLevelShow(String riskLevelShow) {
        this.riskLevelShow = riskLevelShow;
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

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getLeastPurchase() {
        return leastPurchase;
    }

    public void setLeastPurchase(String leastPurchase) {
        this.leastPurchase = leastPurchase;
    }

    public String getSupplymentPurchase() {
        return supplymentPurchase;
    }

    public void setSupplymentPurchase(String supplymentPurchase) {
        this.supplymentPurchase = supplymentPurchase;
    }

    public String getRemainShare() {
        return remainShare;
    }

    public void setRemainShare(String remainShare) {
        this.remainShare = remainShare;
    }

    public String getLeastShare() {
        return leastShare;
    }

    public void setLeastShare(String leastShare) {
        this.leastShare = leastShare;
    }

    public String getExpectedProfit() {
        return expectedProfit;
    }

    public void setExpectedProfit(String expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDeclareEndDay() {
        return declareEndDay;
    }

    public void setDeclareEndDay(String declareEndDay) {
        this.declareEndDay = declareEndDay;
    }

    public String getRRInSingleYear() {
        return RRInSingleYear;
    }

    public void setRRInSingleYear(String RRInSingleYear) {
        this.RRInSingleYear = RRInSingleYear;
    }

}
