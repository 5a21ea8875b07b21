/*
 * Serializable redemption result: the res message, a time, the predicted finish time and the
 * expiry interest, all as strings.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ZdxRedeemVo implements Serializable {
    @JSONField(name = "res")
    public String mRedeemHint;
    @JSONField(name = "time")
    public String mTime;
    @JSONField(name = "predictRedeemFinishTime")
    public String mPredictRedeemFinishTime;
    @JSONField(name = "expiryInterest")
    public String mExpiryInterest;
}
