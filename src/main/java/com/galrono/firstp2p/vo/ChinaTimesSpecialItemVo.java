/*
 * Public-field record for one article entry; fastjson binds each field to the JSON key of the same
 * name, covering author, date, image, link, title and app link.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ChinaTimesSpecialItemVo {
    @JSONField(name = "a_author")
    public String a_author;
    @JSONField(name = "a_date")
    public String a_date;
    @JSONField(name = "a_img")
    public String a_img;
    @JSONField(name = "a_link")
    public String a_link;
    @JSONField(name = "a_title")
    public String a_title;
    @JSONField(name = "app_link")
    public String app_link;
}
