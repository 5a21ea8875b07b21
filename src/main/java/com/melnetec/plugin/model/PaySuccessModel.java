/*
 * Payment success model: token, available coupons, limit and balance figures, an over-limit flag
 * with message text, and a photo audit status. All are strings except the coupon list, which
 * starts empty.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;

/**
 * 支付成功pojo实体类
 * 
 */
public class PaySuccessModel extends BaseModel {

    private static final long serialVersionUID = 3785934462058363951L;

    /**
     * 令牌信息
     */
    public String token;

    /**
     * 可用优惠券
     */
    public ArrayList<CouponVo> coupons = new ArrayList<CouponVo>();

    /**
     * 充值额度(上半年)
     */
    public String sumAmountLimit;

    /**
     * 账户余额
     */
    public String balanceAmountLimit;

    /**
     * 是否超限
     */
    public String isOverLimit;

    /**
     * 文案
     */
    public String limitMsg;

    /**
     * 证件照审核状态
     */
    public String photoAuditStatus;

}
