/*
 * Holds a lucky-bag reward parsed by fastjson; keys differ from field names, so price fills mAward
 * and limit fills mExpire.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class LuckyBagRewardVo {
    @JSONField(name = "price")
    public String mAward;  //领取了哪种红包

    @JSONField(name = "type")
    public String mType;

    @JSONField(name = "limit")
    public String mExpire;   //有效期

    @JSONField(name = "is_have_award")
    public boolean mIsHaveAward; //吐司判断消息用

    @JSONField(name = "tip")
    public String mMessage; //吐司
}
