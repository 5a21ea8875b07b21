/*
 * Maps one transfer log entry from JSON. Date, time and amount all stay strings, and the amount is
 * kept unparsed.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <b>功能说明: </b>与银行转账记录对象
 */
public class StockBankTransferRecord {
    @JSONField(name = "transactionDate")
    public String mDate;
    @JSONField(name = "operationName")
    public String mOperationName;
    @JSONField(name = "transactionTime")
    public String mTime;
    @JSONField(name = "amount")
    public String mAmount;
    @JSONField(name = "message")
    public String mMessage;
}
