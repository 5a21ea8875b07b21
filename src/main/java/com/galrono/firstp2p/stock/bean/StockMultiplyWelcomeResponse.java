/*
 * Welcome-text response; the JSON key text fills mWelcome.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StockMultiplyWelcomeResponse {

    @JSONField(name = "text")
    public String mWelcome;
}
