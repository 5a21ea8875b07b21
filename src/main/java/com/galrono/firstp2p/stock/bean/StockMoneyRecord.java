/*
 * Plain bean for one money-log or trade record: stock name and ID, operation type and name, date,
 * time, price, count, total and three fee amounts. Every field is a string except the int type and
 * the boolean open flag. It has no JSON annotations, so any binding goes by the property names
 * taken from its accessors.
 */
package com.galrono.firstp2p.stock.bean;

public class StockMoneyRecord {
	/**
	 * Codes meant for operationType; setOperationType accepts any int and does not check it
	 * against these.
	 */
	public static final int OPERATIONTYPE_BUY = 0;
	public static final int OPERATIONTYPE_CHANGETO = 1;
	public static final int OPERATIONTYPE_GET = 2;
	/**
	 * Starts as false; isOpen and setOpen expose it as a boolean property named open.
	 */
	private boolean isOpen;
	private int operationType;
	private String operationName;
	private String stockName;
	private String stockID;
	private String moneyLog;
	private String transactionDate;
	private String transactionTime;
	private String transactionPrice;
	private String transactionCount;
	private String transactionTotal;
	private String commissionCharge;
	private String stampDuty;
	private String transferFee;

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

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

	public String getMoneyLog() {
		return moneyLog;
	}

	public void setMoneyLog(String moneyLog) {
		this.moneyLog = moneyLog;
	}

	public String getTransactionPrice() {
		return transactionPrice;
	}

	public void setTransactionPrice(String transactionPrice) {
		this.transactionPrice = transactionPrice;
	}

	public String getTransactionCount() {
		return transactionCount;
	}

	public void setTransactionCount(String transactionCount) {
		this.transactionCount = transactionCount;
	}

	public String getTransactionTotal() {
		return transactionTotal;
	}

	public void setTransactionTotal(String transactionTotal) {
		this.transactionTotal = transactionTotal;
	}

	public String getCommissionCharge() {
		return commissionCharge;
	}

	public void setCommissionCharge(String commissionCharge) {
		this.commissionCharge = commissionCharge;
	}

	public String getStampDuty() {
		return stampDuty;
	}

	public void setStampDuty(String stampDuty) {
		this.stampDuty = stampDuty;
	}

	public String getTransferFee() {
		return transferFee;
	}

	public void setTransferFee(String transferFee) {
		this.transferFee = transferFee;
	}

	/**
	 * Reads transactionDate, but the getter is named getDate while the setter is
	 * setTransactionDate, so bean-based tools see different property names for reading and for
	 * writing.
	 */
	public String getDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	/**
	 * Same split as the date: getTime reads the value that setTransactionTime writes.
	 */
	public String getTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
}
