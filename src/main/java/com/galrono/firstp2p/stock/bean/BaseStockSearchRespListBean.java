/*
 * Serializable wrapper for a list of stock search result beans, read and replaced only through its
 * getter and setter.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询返回stocks数据
 */

public class BaseStockSearchRespListBean implements Serializable{
    List<StockSearchRespBean> stocks;

    public List<StockSearchRespBean> getStocks() {
        return stocks;
    }

    public void setStocks(List<StockSearchRespBean> stocks) {
        this.stocks = stocks;
    }
}
