/*
 * A serializable point holding time and amount as the strings received. The amount is not parsed
 * here, so its sign and format stay as the source wrote them.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 资金流向走势的一个点：时间和主力净流入金额（字符串）
 */
public class StockFundFlowLine implements Serializable {
    private static final long serialVersionUID = 1L;

    private String time;
    private String amount;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
