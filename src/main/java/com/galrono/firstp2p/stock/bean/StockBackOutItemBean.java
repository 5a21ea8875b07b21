/*
 * Holds one cancellable order as fastjson fills it. The public annotated fields bind to JSON keys
 * directly, and the private fields are filled through their setters.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 可撤单的委托一项。订单号、股东号和交易所原样回传用于撤单。
 */
public class StockBackOutItemBean {
    /**
     * Each annotation binds a field to its JSON key. For mProcessResult and mAveragePrice the key
     * lacks the m prefix, so those fields keep binding only through the annotation if they are
     * renamed.
     */
    @JSONField(name = "orderID")
    public String orderID;
    @JSONField(name = "stockholderNo")
    public String stockholderNo;
    @JSONField(name = "jys")
    public String jys;
    /**
     * operationName has a getter but no setter, so it is filled only through its public field.
     */
    @JSONField(name = "operationName")
    public String operationName;
    /**
     * 处理结果
     */
    @JSONField(name = "processResult")
    public String mProcessResult;
    /**
     * 成交均价
     */
    @JSONField(name = "averagePrice")
    public String mAveragePrice;

    /**
     * 1/1001 买入，2/1002 卖出，8 申购
     */
    private int operationType;
    /**
     * orderPrice is kept as text, while orderCount and transactionCount are ints that default to 0
     * when the JSON omits them.
     */
    private String stockName;
    private String stockID;
    private String orderPrice;
    private int orderCount;
    private int transactionCount;
    /**
     * Date and time are stored as separate strings without parsing.
     */
    private String orderDate;
    private String orderTime;

    public String getOperationName() {
        return operationName;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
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

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getTransactionCount() {
        return transactionCount;
    }

    public void setTransactionCount(int transactionCount) {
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
