/*
 * Carries the details of one board under the data key, all as strings. These are price, change,
 * change ratios over one, five and ten days, the member count, rise and fall counts, average
 * capitalization and main net flow.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class StockBoardInfoResponse implements Serializable
{
    @JSONField(name = "data")
    public StockBoardInfo mBoardInfo;

    /**
     * Also Serializable, because it is a field of the Serializable outer response. A
     * non-serializable type here would make serializing the outer object fail whenever the field
     * is set.
     */
    public static class StockBoardInfo implements Serializable
    {
        @JSONField(name = "price")
        public String mPrice;
        @JSONField(name = "netchange")
        public String mChange;
        @JSONField(name = "netchangeRatio")
        public String mChangeRatio;
        @JSONField(name = "fiveDayNetchangeRatio")
        public String mFiveChangeRatio;
        @JSONField(name = "tenDayNetchangeRatio")
        public String mTenChangeRatio;
        @JSONField(name = "stockNum")
        public String mIncludeCount;
        @JSONField(name = "riseNum")
        public String mRiseNum;
        @JSONField(name = "fallNum")
        public String mFallNum;
        @JSONField(name = "avgCapitalization")
        public String mAvgCapitalization;
        @JSONField(name = "mainnetflows")
        public String mMainAmount;
        @JSONField(name = "name")
        public String mName;
    }
}
