/*
 * Wraps the array of medals parsed from the JSON key data.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class MedalOwned {
    @JSONField(name = "data")
    public MedalVo[] ownedMedals;
}
