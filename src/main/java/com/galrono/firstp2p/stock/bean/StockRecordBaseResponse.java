/*
 * Base for paged record replies: it holds the page index and has subclasses report their row
 * count.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class StockRecordBaseResponse {
    @JSONField(name = "browIndex")
    public String  mPageIndex;
    
    public abstract int getDataCount();
}
