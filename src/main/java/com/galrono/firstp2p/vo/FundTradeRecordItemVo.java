/*
 * One row of the trade record list, with operation type codes and a label built from the amount.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrono.firstp2p.util.FundActionHelper;

import java.io.Serializable;

/**
 * 交易记录列表项
 */
public class FundTradeRecordItemVo implements Serializable {
    /**
     * Four int codes named for buy, redeem, share and clear; the class itself never reads them.
     */
    public static final int TYPE_BUY = 1;
    public static final int TYPE_REDEEM = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_CLEAR = 4;


    @JSONField(name = "orderId")
    public String mOrderId;
    @JSONField(name = "fundCode")
    public String mFundCode;
    @JSONField(name = "fundName")
    public String mFundName;
    @JSONField(name = "operationType")
    public int mOperationType; //操作名称类型
    @JSONField(name = "operationName")
    public String mOperationName; //交易记录名称
    @JSONField(name = "amount")
    public String mAmount; //金额
    @JSONField(name = "time")
    public String mTime; //申请时间
    /**
     * The progress key is kept as a string here, whereas the detail view binds currentState as an
     * int.
     */
    @JSONField(name = "progressState")
    public String mProgressState; // 当前进度标识

    /**
     * Passes mAmount to FundActionHelper.formatAmountWithUnit and appends 投; a null mAmount goes
     * to that helper unchanged.
     */
    public String getLeastPurchaseStr() {
        return FundActionHelper.formatAmountWithUnit(mAmount) + "投";
    }
}
