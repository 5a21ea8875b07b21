/*
 * Maps a banner's type, name, src and url keys; TYPE_H5 (0) and TYPE_TOPIC (1) name the two type
 * values that the url comment distinguishes.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FundIndexBannerVo implements Serializable {
    public static final int TYPE_H5 = 0;
    public static final int TYPE_TOPIC = 1;

    @JSONField(name = "type")
    public int mType;

    @JSONField(name = "name")
    public String mName;

    @JSONField(name = "src")
    public String mPicSrc;

    @JSONField(name = "url") //type = 0:H5链接,type = 1基金交流专题Id
    public String mContentUrl;
}
