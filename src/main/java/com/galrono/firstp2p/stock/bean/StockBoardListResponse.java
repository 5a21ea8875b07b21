/*
 * Parses a list of boards from the data key. Each BoardItem holds an id, a category id, a name,
 * change ratios, rise and fall counts and main net flow as strings.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockBoardListResponse implements Serializable
{
    /**
     * Starts as an empty list, so a response without data leaves it empty rather than null.
     */
    @JSONField(name = "data")
    public List<BoardItem> mBoardList = new ArrayList<BoardItem>();

    /**
     * Static and Serializable, so the parser can build items directly and they serialize along
     * with the list.
     */
    public static class BoardItem implements Serializable
    {
        @JSONField(name = "platecode")
        public String mId;
        @JSONField(name = "platekindcode")
        public String mCategoryId;
        @JSONField(name = "name")
        public String mName;
        @JSONField(name = "netchangeRatio")
        public String mChangeRatio;
        @JSONField(name = "fiveDayNetchangeRatio")
        public String mFiveChangeRatio;
        @JSONField(name = "tenDayNetchangeRatio")
        public String mTenChangeRatio;
        @JSONField(name = "riseNum")
        public String mRiseNum;
        @JSONField(name = "fallNum")
        public String mFallNum;
        @JSONField(name = "mainnetflows")
        public String mMainAmount;
    }
}
