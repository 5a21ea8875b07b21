/*
 * Serializable broker entry parsed from JSON. It holds display fields (name, brief name, intro,
 * tags, remark, phone, icon URL) and the flags and URLs for registering, trading, positions and an
 * activity link.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class StockMultiplyBrokerListItem implements Serializable {

    @JSONField(name = "icon")
    public String mIconUrl;
    @JSONField(name = "positionUrl")
    public String mPositionUrl;
    @JSONField(name = "remark")
    public String mRemark;
    /**
     * isRegister, registerType and isTrade arrive as raw ints; this class defines no constants for
     * their values.
     */
    @JSONField(name = "isRegister")
    public int mIsRegister;
    @JSONField(name = "registerType")
    public int mRegisterType;
    @JSONField(name = "registerUrl")
    public String mRegisterUrl;
    @JSONField(name = "name")
    public String mName;
    @JSONField(name = "briefName")
    public String mBriefName;
    @JSONField(name = "intro")
    public String mIntro;
    @JSONField(name = "tel")
    public String mTel;
    @JSONField(name = "isTrade")
    public int mIsTrade;
    @JSONField(name = "tradeUrl")
    public String mTradeUrl;
    @JSONField(name = "source")
    public String mSource;
    @JSONField(name = "tags")
    public String mTags;
    @JSONField(name = "actText")
    public String mActText;
    @JSONField(name = "actUrl")
    public String mActUrl;

}
