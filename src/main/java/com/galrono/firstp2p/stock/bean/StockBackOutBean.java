/*
 * Parsed list of entrust entries, together with a browIndex string.
 */
package com.galrono.firstp2p.stock.bean;

import java.util.List;

public class StockBackOutBean {
    public List<StockBackOutItemBean> entrusts;
    public String browIndex;
}
