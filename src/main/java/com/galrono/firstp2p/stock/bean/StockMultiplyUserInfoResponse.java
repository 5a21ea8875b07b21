/*
 * User info response: fastjson fills the mobile number, customer name, ID card number, user code
 * and user ID as strings from the JSON keys of the same names.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StockMultiplyUserInfoResponse {

    @JSONField(name = "mobile")
    public String mMobile;

    @JSONField(name = "customerName")
    public String mCustomerName;

    @JSONField(name = "idCardNo")
    public String mIdCardNo;

    @JSONField(name = "userCode")
    public String mUserCode;

    @JSONField(name = "userId")
    public String mUserId;

}
