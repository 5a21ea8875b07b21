/*
 * Parses candle chart data. Raw candles are kept as strings, and moving-average, MACD and KDJ
 * series are kept in separate lists.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class StockChartCandle {
    @JSONField(name = "data")
    public ArrayList<String> mCandleList;
    @JSONField(name = "madata")
    public ArrayList<ChartMaItem> mMaList;
    @JSONField(name = "macddata")
    public ArrayList<StockMACD> mMACDList;
    @JSONField(name = "kdjdata")
    public ArrayList<StockKDJ> mKDJList;

    /**
     * A non-static inner class, so every instance needs an enclosing StockChartCandle. Each
     * instance holds the 5, 10, 20 and 30 period averages as strings.
     */
    public class ChartMaItem {
        @JSONField(name = "ma10")
        public String m10day;// 10日内收盘均价 单位:元
        @JSONField(name = "ma20")
        public String m20day;// 20日内收盘均价 单位:元
        @JSONField(name = "ma30")
        public String m30day;// 30日内收盘均价 单位:元
        @JSONField(name = "ma5")
        public String m5day;// 5日内收盘均价 单位:元
    }
}
