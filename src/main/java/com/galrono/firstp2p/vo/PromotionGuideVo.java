package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**借款推广获取的分享信息和h5活动页*/
public class PromotionGuideVo {
    /**活动图片连接*/
    @JSONField(name = "imgurl")
    public String imgUrl;
    /**活动静态页 Url*/
    @JSONField(name = "h5url")
    public String h5url;
}
