/*
 * A serializable holder for one MACD sample whose dif, dea and macd values stay strings as
 * received.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * K线的MACD指标一项：DIF、DEA 和柱值，数值以字符串给出
 */
public class StockMACD implements Serializable {
    /**
     * A fixed value of 1 keeps the same stream version for serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private String dif;
    private String dea;
    private String macd;

    public String getDif() {
        return dif;
    }

    public void setDif(String dif) {
        this.dif = dif;
    }

    public String getDea() {
        return dea;
    }

    public void setDea(String dea) {
        this.dea = dea;
    }

    public String getMacd() {
        return macd;
    }

    public void setMacd(String macd) {
        this.macd = macd;
    }
}
