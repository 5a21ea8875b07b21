/*
 * Parses a five-day chart. The dates come under datelist, every time point under datalist, and a
 * single previous close covers the whole span.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class StockChartFive {
    @JSONField(name = "datelist")
    public ArrayList<ChartDayItem> mFiveDay;
    @JSONField(name = "datalist")
    public ArrayList<ChartTimeItem> mFiveData;
    @JSONField(name = "preclose")
    public String mFiveClose;

    public class ChartDayItem {
        @JSONField(name = "date")
        public String mDate;
    }
}
