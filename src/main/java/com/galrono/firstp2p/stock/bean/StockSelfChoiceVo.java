/*
 * A serializable watch-list entry whose ten string fields mirror the columns of the local
 * selfchoice table, so copying a row to an object is a field-for-field transfer.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 自选股一项，与本地 selfchoice 表的列一一对应
 */
public class StockSelfChoiceVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * stockid, exchange and symbol are separate strings. All ten fields, including price, stay
     * text.
     */
    private String stockid;
    private String exchange;
    private String symbol;
    private String asset;
    private String price;
    private String name;
    private String stockstatus;
    /**
     * sz, zd and zdf are stored as text like the other columns and read back unchanged.
     */
    private String sz;
    private String zd;
    private String zdf;

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public void setStockstatus(String stockstatus) {
        this.stockstatus = stockstatus;
    }

    public String getSz() {
        return sz;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public String getZdf() {
        return zdf;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }
}
