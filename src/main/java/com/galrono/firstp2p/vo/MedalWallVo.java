/*
 * Groups beginner, current and history medal arrays, plus beginner picture and description string
 * maps, all filled by fastjson.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class MedalWallVo {
    @JSONField(name = "beginner")
    public MedalVo[] rookieMedals;
    @JSONField(name = "current")
    public MedalVo[] currentMedals;
    @JSONField(name = "history")
    public MedalVo[] oldTimeMedals;
    @JSONField(name = "beginnerPics")
    public Map<String, String> beginnerPics;
    @JSONField(name = "beginnerDescription")
    public Map<String, String> beginnerDesc;
}
