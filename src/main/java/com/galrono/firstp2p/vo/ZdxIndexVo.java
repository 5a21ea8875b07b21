/*
 * Maps a product summary from JSON into fields whose names differ from the keys, e.g. rateYear
 * goes to mProfit and minLoanMoney to mLeastInvestAmount.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ZdxIndexVo {
    @JSONField(name = "name")
    public String mProjectName;
    @JSONField(name = "rateYear")
    public String mProfit;
    @JSONField(name = "rateYearTag")
    public String mProfitTitle;
    @JSONField(name = "minLoanMoney")
    public String mLeastInvestAmount;
    @JSONField(name = "tagBeforeName")
    public String mFirstTag;
    @JSONField(name = "tagAfterName")
    public String mSecondTag;
    /**
     * The count arrives as a string; nothing here parses it as a number.
     */
    @JSONField(name = "investUserNum")
    public String mCurrentInvestCount;
    @JSONField(name = "interestStartTag")
    public String mServiceHint;
}
