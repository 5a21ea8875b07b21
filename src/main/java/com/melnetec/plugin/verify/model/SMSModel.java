/*
 * Holds the SMS code and the counters sendTimes and sumTimes, all as strings needing parsing.
 */
package com.melnetec.plugin.verify.model;

/**
 * 发送卡片绑定验证码接口,与发送短信实体
 */

public class SMSModel extends BaseModel {
    private static final long serialVersionUID = -6990648115231720635L;
    public String smsCode;
    public String sendTimes;
    public String sumTimes;
}
