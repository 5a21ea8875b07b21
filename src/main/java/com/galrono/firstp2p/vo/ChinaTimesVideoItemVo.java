/*
 * Public-field record for one video entry; fastjson binds each field to the JSON key of the same
 * name, that is, the v_ prefixed keys plus link and app_link.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ChinaTimesVideoItemVo {
    @JSONField(name = "v_author")
    public String v_author;
    @JSONField(name = "v_content")
    public String v_content;
    @JSONField(name = "v_date")
    public String v_date;
    @JSONField(name = "v_img")
    public String v_img;
    @JSONField(name = "v_title")
    public String v_title;
    @JSONField(name = "link")
    public String link;
    @JSONField(name = "app_link")
    public String app_link;
}
