/*
 * Serializable bean for a coupon record: code, validity window, remark and amount as strings, plus
 * a binding flag, each with a getter and setter.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * 红包
 */
public class CouponVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String coupon; //红包
    /**
     * valid_begin and valid_end are plain strings; nothing here compares them or checks that begin
     * comes before end.
     */
    private String valid_begin; //开始时间
    private String valid_end;// 结束时间
    private String remark; // 备注
    private String coupon_amount; // 红包金额
    /**
     * Defaults to false, so an unset coupon reports as not bound. Its getter isIs_binded gives
     * bean tools the property name is_binded.
     */
    private boolean is_binded;   // 红包是否绑定成功

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getValid_begin() {
        return valid_begin;
    }

    public void setValid_begin(String valid_begin) {
        this.valid_begin = valid_begin;
    }

    public String getValid_end() {
        return valid_end;
    }

    public void setValid_end(String valid_end) {
        this.valid_end = valid_end;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isIs_binded() {
        return is_binded;
    }

    public void setIs_binded(boolean is_binded) {
        this.is_binded = is_binded;
    }


}
