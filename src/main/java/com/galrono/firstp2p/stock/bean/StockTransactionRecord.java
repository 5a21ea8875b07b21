/*
 * A mutable record of one executed trade: an int operation code plus strings for operation name,
 * stock name and code, price, total, count, date and time.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 成交记录对象
 */
public class StockTransactionRecord {

    /**
     * operationType is the only int, and no arithmetic happens in this class.
     */
    private int operationType;
    private String operationName;
    private String stockName;
    private String stockID;
    /**
     * transactionTotal is stored as received and is not computed from price and count here.
     */
    private String transactionPrice;
    private String transactionTotal;
    private String transactionCount;
    /**
     * Date and time arrive as two strings with no parsing.
     */
    private String transactionDate;
    private String transactionTime;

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

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public String getTransactionTotal() {
        return transactionTotal;
    }

    public void setTransactionTotal(String transactionTotal) {
        this.transactionTotal = transactionTotal;
    }

    public String getTransactionCount() {
        return transactionCount;
    }

    public void setTransactionCount(String transactionCount) {
        this.transactionCount = transactionCount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }
}
