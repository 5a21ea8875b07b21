/*
 * Binds JSON keys typename and typeid to two public string fields.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class InviteRecordTypeVo {
    @JSONField(name = "typename")
    public String typename;
    @JSONField(name = "typeid")
    public String typeid;
}
