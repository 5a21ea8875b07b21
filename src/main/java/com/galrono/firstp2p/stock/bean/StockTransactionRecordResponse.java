/*
 * Paged transaction record reply, with rows taken from the JSON key "transactionData".
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StockTransactionRecordResponse extends StockRecordBaseResponse {
    
    @JSONField(name = "transactionData")
    public List<StockTransactionRecord> mHoldStockList;

    @Override
    public int getDataCount() {
        // A missing list counts as 0 rows instead of throwing.
        return mHoldStockList != null ? mHoldStockList.size() : 0;
    }
}
