/*
 * Entrust record page whose entries arrive under the entrusts key.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * <b>功能说明: </b>当日委托列表响应
 */
public class StockEntrustRecordResponse extends StockRecordBaseResponse {

    @JSONField(name = "entrusts")
    public List<StockEntrustRecord> mHoldStockList;

    /**
     * Null-safe count: the list size, or 0 if the list is absent.
     */
    @Override
    public int getDataCount() {
        return mHoldStockList != null?mHoldStockList.size():0;
    }
}
