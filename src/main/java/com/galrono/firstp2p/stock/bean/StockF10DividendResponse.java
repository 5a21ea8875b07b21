/*
 * Parses dividend data and answers three yes/no checks from the first dividend entry only. A
 * missing data node, a missing list or an empty list makes every check return false.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StockF10DividendResponse {
    @JSONField(name = "data")
    public DataNode mData;


    /**
     * 除权交易日
     */
    public boolean isDRDay() {
        if (null == mData || null == mData.mDividendNode || mData.mDividendNode.isEmpty()) {
            return false;
        }

        // Type 1 or 3 gives true. Type 3 also makes isXRDay true, while type 2 returns false here.
        return mData.mDividendNode.get(0).mExDividendType == 1 || mData.mDividendNode.get(0).mExDividendType == 3;
    }

    /**
     * 除息交易日
     */
    public boolean isXRDay() {
        if (null == mData || null == mData.mDividendNode || mData.mDividendNode.isEmpty()) {
            return false;
        }

        return mData.mDividendNode.get(0).mExDividendType == 2 || mData.mDividendNode.get(0).mExDividendType == 3;
    }

    /**
     * 股权登记日
     */
    public boolean isRecordDay() {
        if (null == mData || null == mData.mDividendNode || mData.mDividendNode.isEmpty()) {
            return false;
        }

        // True only when the first entry's flag equals 1.
        return mData.mDividendNode.get(0).mIsRightRegDate == 1;
    }

    public static class DataNode {
        @JSONField(name = "dividend")
        public List<DividendNode> mDividendNode;
    }

    /**
     * Both values default to 0 when their keys are missing, which makes all three checks false.
     */
    public static class DividendNode {
        @JSONField(name = "exdividendtype")
        public int mExDividendType;
        @JSONField(name = "isrightregdate")
        public int mIsRightRegDate;
    }
}
