/*
 * A mutable record of one placed order. It holds the operation code and name, status text, stock
 * name and code, order price, quantities, and date and time, each stored and returned through
 * plain accessors.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 委托记录对象
 */
public class StockEntrustRecord {

    /**
     * operationType is the only int field; everything else, quantities included, is kept as text.
     */
    private int operationType;
    private String operationName;
    /**
     * The spelling operationStatues is also the property name that the getter and setter expose.
     */
    private String operationStatues;
    private String stockName;
    private String stockID;
    private String orderPrice;
    /**
     * Unlike in StockBackOutItemBean, orderCount and transactionCount are strings here, so the
     * values pass through without any numeric handling.
     */
    private String orderCount;
    private String transactionCount;
    /**
     * orderDate and orderTime are separate strings, and combining them is left to the caller.
     */
    private String orderDate;
    private String orderTime;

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

    public String getOperationStatues() {
        return operationStatues;
    }

    public void setOperationStatues(String operationStatues) {
        this.operationStatues = operationStatues;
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

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getTransactionCount() {
        return transactionCount;
    }

    public void setTransactionCount(String transactionCount) {
        this.transactionCount = transactionCount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
