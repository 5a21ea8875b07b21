/*
 * Holds one point of a price chart parsed from JSON, with the mapping set by the JSONField
 * annotations. Every value, including price, volume and the index fields, stays a string, so
 * callers must parse numbers themselves.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ChartTimeItem {
    @JSONField(name = "date")
    public String mDate;
    @JSONField(name = "time")
    public String mTime;
    @JSONField(name = "price")
    public String mPrice;// 当前价格 单位: 元
    @JSONField(name = "preclose")
    public String mPreClose;
    @JSONField(name = "volume")
    public String mVolume;
    @JSONField(name = "avgprice")
    public String mAvgPrice;
    @JSONField(name = "indexprice")
    public String mIndexPrice;
    @JSONField(name = "indexpreclose")
    public String mIndexPreClose;
}
