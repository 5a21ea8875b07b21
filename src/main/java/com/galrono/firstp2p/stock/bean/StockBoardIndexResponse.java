/*
 * Parses a list of index quotes from the data key. Each IndexNode keeps its stock code, exchange
 * code, name, change, change ratio and price as strings.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StockBoardIndexResponse
{
    @JSONField(name = "data")
    public List<IndexNode> mIndexNodes;

    /**
     * Static, so instances can be created without an enclosing response object.
     */
    public static class IndexNode
    {
        @JSONField(name = "stockCode")
        public String mStockCode;
        @JSONField(name = "marketCode")
        public String mExchangeCode;
        @JSONField(name = "indexname")
        public String mName;
        @JSONField(name = "netchange")
        public String mChangePrice;
        @JSONField(name = "netChangeRatio")
        public String mChangeRatio;
        @JSONField(name = "price")
        public String mPrice;
    }
}
