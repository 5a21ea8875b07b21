/*
 * Holds two string counters, errorTimes and errorTotalTimes; any arithmetic on them needs parsing
 * first.
 */
package com.melnetec.plugin.verify.model;

/**
 * 鉴权错误次数。
 */

public class AuthError extends BaseModel {
    private static final long serialVersionUID = -5552663862453285206L;
    public String errorTimes;
    public String errorTotalTimes;
}
