/*
 * Detail of one trade record: order and fund identity, amount, operation and current-state codes
 * with their names, a progress timeline, tips, a withdraw flag and a list of other funds. Each
 * progress node carries its own time, state and color plus a list of ConfirmNode title/value/color
 * rows, so the timeline nests lists two levels deep.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FundTradeRecordDetailVo implements Serializable {
    @JSONField(name = "orderId")
    public String mOrderId;  //交易id

    @JSONField(name = "fundCode")
    public String mFundCode; //基金代码

    @JSONField(name = "fundName")
    public String mFundName; //基金名称

    @JSONField(name = "amount")
    public String mAmount; //金额

    /**
     * Codes are ints, with their display names in separate string fields; the class keeps no
     * mapping between a code and its name.
     */
    @JSONField(name = "operationType")
    public int mOperationType; //操作名称类型

    @JSONField(name = "operationName")
    public String mOperationName;//操作名称

    @JSONField(name = "currentState")
    public int mCurrentState; //当前进度标识

    @JSONField(name = "currentStateName")
    public String mCurrentStateName; //当前状态

    public static class ConfirmNode {
        @JSONField(name = "title")
        public String mTitle;

        @JSONField(name = "value")
        public String mValue;

        @JSONField(name = "color")
        public String mColor;
    }

    public static class RecordProgressNode {
        @JSONField(name = "time")
        public String mTime;

        @JSONField(name = "state")
        public String mState;

        @JSONField(name = "color")
        public String mColor;

        @JSONField(name = "confirmList")
        public List<ConfirmNode> mConfirmInfo;
    }

    @JSONField(name = "progressStates")
    public List<RecordProgressNode> mProgressList;

    @JSONField(name = "tips")
    public List<String> mTips;

    /**
     * An int rather than a boolean; absent means 0.
     */
    @JSONField(name = "canWithdraw")
    public int mCanWithdraw; //是否可以撤销

    @JSONField(name = "otherFundList")
    public List<OtherFundItemVo> mOtherFund;

}
