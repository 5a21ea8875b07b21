/*
 * Maps one trade record from JSON into private fields read through accessors. Five money values
 * pass through getMoneyString on the way out: moneyLog, totalMoney, commissionCharge, stampDuty
 * and transferFee. Prices, dates and times are returned as stored. dealVolume is an int quantity,
 * and operationType is an int code kept alongside its readable name.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <b>功能说明: </b>交易记录对象
 *
 */
public class StockDealRecordBean {
    /**
     * 操作类型
     */
    @JSONField(name = "operationType")
    private int operationType;
    /**
     * 操作名称
     */
    @JSONField(name = "operationName")
    private String operationName;
    /**
     * 股票名称
     */
    @JSONField(name = "stockName")
    private String stockName;
    /**
     * 股票代码
     */
    @JSONField(name = "stockID")
    private String stockID;
    /**
     * The JSON key transactionDate fills dealDate. The field name differs from the key, so this
     * annotation is what binds them.
     */
    @JSONField(name = "transactionDate")
    private String dealDate;
    /**
     * 资金日志 moneyLog
     */
    @JSONField(name = "moneyLog")
    private String moneyLog;
    /**
     * 成交价格 transactionPrice
     */
    @JSONField(name = "transactionPrice")
    private String dealPrice;
    /**
     * 成交数量 transactionCount
     */
    @JSONField(name = "transactionCount")
    private int dealVolume;
    /**
     * 金额总计 transactionTotal
     */
    @JSONField(name = "transactionTotal")
    private String totalMoney;
    /**
     * 成交时间 transactionTime
     */
    @JSONField(name = "transactionTime")
    private String dealTime;
    /**
     * 佣金 commissionCharge
     */
    @JSONField(name = "commissionCharge")
    private String commissionCharge;
    /**
     * 印花税 stampDuty
     */
    @JSONField(name = "stampDuty")
    private String stampDuty;
    /**
     * 过户费 transferFee
     */
    @JSONField(name = "transferFee")
    private String transferFee;

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockID() {
        return stockID;
    }

    public void setStockID(String stockID) {
        this.stockID = stockID;
    }

    /**
     * Routed through getMoneyString like the other money getters, so a change there affects all
     * five at once.
     */
    public String getMoneyLog() {
        return getMoneyString(moneyLog);
    }

    public void setMoneyLog(String moneyLog) {
        this.moneyLog = moneyLog;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    /**
     * Returns 0 when the response omits transactionCount, because int defaults to 0.
     */
    public int getDealVolume() {
        return dealVolume;
    }

    public void setDealVolume(int dealVolume) {
        this.dealVolume = dealVolume;
    }

    /**
     * Goes through the same shared step and returns the original string, so "1520.00" stays
     * "1520.00".
     */
    public String getTotalMoney() {
        return getMoneyString(totalMoney);
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCommissionCharge() {
        return getMoneyString(commissionCharge);
    }

    public void setCommissionCharge(String commissionCharge) {
        this.commissionCharge = commissionCharge;
    }

    public String getStampDuty() {
        return getMoneyString(stampDuty);
    }

    public void setStampDuty(String stampDuty) {
        this.stampDuty = stampDuty;
    }

    public String getTransferFee() {
        return getMoneyString(transferFee);
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    /**
     * Returns its argument unchanged, null included. It is the one shared step that all five money
     * getters call.
     */
    private String getMoneyString(String money) {
        return money;
    }
}
