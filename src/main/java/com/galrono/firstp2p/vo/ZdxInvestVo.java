/*
 * Serializable investment result: amount, repayment start time, the res message and the project
 * name, all strings.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ZdxInvestVo implements Serializable {
    @JSONField(name = "money")
    public String mMoney;
    @JSONField(name = "repayStartTime")
    public String mRepayStartTime;
    @JSONField(name = "res")
    public String mInvestHint;
    @JSONField(name = "projectName")
    public String mProjectName;
}
