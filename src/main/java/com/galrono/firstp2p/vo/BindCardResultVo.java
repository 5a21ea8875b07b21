/*
 * Holds a single public string that fastjson maps from the h5AuthCardUrl key.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class BindCardResultVo {

    @JSONField(name = "h5AuthCardUrl")
    public String h5AuthCardUrl;
}
