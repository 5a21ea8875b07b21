/*
 * Describes an invited user's registration row, adding fastjson-bound public fields to the uiType
 * and dateTitle inherited from InviteRecord.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The JSON key consume_real_name lands in customer_real_name, so field and key names differ.
 */
public class InviteRegisterRecordVo extends InviteRecord {

    //备注
    @JSONField(name = "note")
    public String note;

    // 注册时间
    @JSONField(name = "create_time")
    public String create_time;

    // 手机号码
    @JSONField(name = "mobile")
    public String mobile;

    // 客户姓名
    @JSONField(name = "consume_real_name")
    public String customer_real_name;

    // 返利状态（未返利 已返利）
    @JSONField(name = "status_text")
    public String status_text;

}
