/*
 * A fund row for list screens that adds yield, type name and intro to the fields inherited from
 * FundsItem, and builds a minimum-purchase label.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrono.firstp2p.util.FundActionHelper;

import java.io.Serializable;

public class FundListItemVo extends FundsItem implements Serializable {
    @JSONField(name = "yieldIndexName")
    public String mYieldName; //当前显示收益方式
    @JSONField(name = "yield")
    public String mYield; //当前显示收益率
    @JSONField(name = "typeName")
    public String mTypeName; //基金类型名称（列表页的名称）
    @JSONField(name = "intro")
    public String mIntro; //基金简介

    /**
     * Passes the inherited getLeastPurchase() value to FundActionHelper.formatAmountWithUnit and
     * appends 投 to the result.
     */
    public String getLeastPurchaseStr() {
        return FundActionHelper.formatAmountWithUnit(getLeastPurchase()) + "投";
    }
}
