/*
 * Price limit data for one stock: fastjson binds the previous close, the close and the upper and
 * lower limits as strings.
 */
package com.galrono.firstp2p.stock.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class StockPriceLimitItem {

    @JSONField(name = "preClosePx")
    public String mPreClosePrice;

    @JSONField(name = "closePx")
    public String mClosePrice;

    @JSONField(name = "maxLimit")
    public String mMaxLimit;

    @JSONField(name = "minLimit")
    public String mMinLimit;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "--"; a value made only of spaces
     * is not empty and is returned unchanged. The other three getters follow the same rule.
     */
    public String getClosePrice() {
        return TextUtils.isEmpty(mClosePrice) ? "--" : mClosePrice;
    }

    public String getPreClosePrice() {
        return TextUtils.isEmpty(mPreClosePrice) ? "--" : mPreClosePrice;
    }

    public String getMaxLimit() {
        return TextUtils.isEmpty(mMaxLimit) ? "--" : mMaxLimit;
    }

    public String getMinLimit() {
        return TextUtils.isEmpty(mMinLimit) ? "--" : mMinLimit;
    }
}
