/*
 * Holds only the two fields that VoicePayVerifyTask copies from VoicePayModel for the result page.
 */
package com.melnetec.plugin.verify.model;

/**
 * 语音验证页显示的电话与金额
 */
public class VoicePayAuth extends BaseModel {
    private static final long serialVersionUID = 1L;
    public String ivrShowMsg;
    public String ivrAuthAmount;
}
