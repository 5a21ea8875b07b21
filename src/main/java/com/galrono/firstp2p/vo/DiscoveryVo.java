/*
 * Public-field record for one discovery entry, bound by fastjson. The annotations pin each JSON
 * key, so renaming a Java field leaves the JSON key names unchanged.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Tab二： 发现
 */
public class DiscoveryVo {

    @JSONField(name = "isActive")
    public boolean isActive;

    @JSONField(name = "source")
    public String source;

    @JSONField(name = "date")
    public String date;

    /**
     * The JSON key image lands in imgUrl. Likewise shareImage, shareUrl, shareTitle and
     * shareContent map to the differently cased fields below.
     */
    @JSONField(name = "image")
    public String imgUrl;//图片url

    @JSONField(name = "startTime")
    public String startTime;

    @JSONField(name = "endTime")
    public String endTime;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "shareImage")
    public String shareimg;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subtitle;

    @JSONField(name = "h5")
    public String h5;//h5页面


    @JSONField(name = "shareUrl")
    public String shareurl;//分享页面的地址

    @JSONField(name = "shareTitle")
    public String sharetitle;//分享的title

    @JSONField(name = "shareContent")
    public String sharecontent;//分享的content

    /**
     * A boolean defaults to false, so an object built without this key reads as not needing login.
     */
    @JSONField(name = "needLogin")
    public boolean needLogin;
}
