/*
 * Wraps the banner list that fastjson fills from the "banners" key.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockComposeBannerVoParent implements Serializable {

    /**
     * Starts empty, so a reply without the key yields an empty list.
     */
    @JSONField(name = "banners")
    public List<StockComposeBannerVo> mBanners = new ArrayList<>();
}
