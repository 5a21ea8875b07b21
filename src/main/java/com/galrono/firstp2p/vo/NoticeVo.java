/*
 * Holds a notice's id, title and h5 link; the id comes from the key pageid.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class NoticeVo {
    @JSONField(name = "pageid")
    public String id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "h5")
    public String h5;
}
