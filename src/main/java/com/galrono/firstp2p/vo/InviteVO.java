package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite page: record tabs, whether the user is verified (isRealAuth 1), the rebate summary,
 * the invite text page and the coupons to share.
 */
public class InviteVO {
    @JSONField(name = "types")
    public List<InviteRecordTypeVo> types;
    @JSONField(name = "isRealAuth")
    public int isRealAuth;
    @JSONField(name = "couponLog")
    public InviteCouponsLogVo couponLog;
    @JSONField(name = "inviteTextH5")
    public String inviteTextH5;
    @JSONField(name = "coupons")
    public ArrayList<InviteCouponsVo> coupons;
}
