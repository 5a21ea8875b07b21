/*
 * Parses one intraday chart as a list of ChartTimeItem points.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class StockChartTime {
    @JSONField(name = "data")
    public ArrayList<ChartTimeItem> mDataList;
}
