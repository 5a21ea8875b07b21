/*
 * Maps the beginner progress JSON onto public fields. The @JSONField names are needed where a Java
 * name differs from its JSON key; for example, userBeginnerMedalCount fills MedalCountHasGot.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class RookieProgressVo {
    /**获得奖章（数量）*/
    @JSONField(name = "userBeginnerMedalCount")
    public int MedalCountHasGot;
    /** 是否是新手 */
    @JSONField(name = "isBeginner")
    public boolean isBeginner;

    /**未获得的新手奖章*/
    @JSONField(name = "unawardedBeginnerMedals")
    public String[] unawardedBeginnerMedals;//[ "投资50万元", "投资25万元" ]

    @JSONField(name = "beginnerMedalCount")
    public int rookieMedalamount; // 6,

    @JSONField(name = "unawardedMedals")
    public String[] unawardedMedals; //{ "投资160万元", "交易8天", "交易10000万元" }
}
