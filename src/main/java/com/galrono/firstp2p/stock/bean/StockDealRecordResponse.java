/*
 * Trade record page whose entries come under the transactionData key.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * <b>功能说明: </b>当日交易记录列表响应
 *
 */
public class StockDealRecordResponse extends StockRecordBaseResponse {

    @JSONField(name = "transactionData")
    public List<StockDealRecordBean> mStockRecordBeanList;

    /**
     * Returns the list size, or 0 when the key was absent and the list is null.
     */
    @Override
    public int getDataCount() {
        return mStockRecordBeanList != null?mStockRecordBeanList.size():0;
    }
}
