/*
 * A serializable holder of the k, d and j values, each kept as the raw string. This class does no
 * numeric conversion or validation; that happens wherever the values are drawn.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * K线的KDJ指标一项，数值以字符串给出，空串或非数字画作空点
 */
public class StockKDJ implements Serializable {
    private static final long serialVersionUID = 1L;

    private String k;
    private String d;
    private String j;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }
}
