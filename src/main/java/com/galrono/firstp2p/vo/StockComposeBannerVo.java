/*
 * Holds one banner entry that fastjson fills from JSON keys of the given names.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class StockComposeBannerVo implements Serializable {
    /**
     * Values for mType; 0 is also the field's default when the type key is absent.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_H5 = 1;

    @JSONField(name = "name")
    public String mName;

    @JSONField(name = "targetUrl")
    public String mContentUrl;

    @JSONField(name = "imageUrl")
    public String mPicSrc;

    @JSONField(name = "type")
    public int mType;
}
