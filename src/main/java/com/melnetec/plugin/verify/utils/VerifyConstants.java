/*
 * Holds the verify module's session token and server address.
 */
package com.melnetec.plugin.verify.utils;

import com.melnetec.plugin.utils.Constants;

/**
 * 认证模块的常量：会话令牌与服务器地址（同支付插件）
 */
public class VerifyConstants {

    /** 会话令牌，进入认证前由支付插件带入 */
    public static String STOKEN = "";

    /**
     * Reads Constants.getBaseUrl, so both modules share one server setting.
     */
    public static String getCurrUrl() {
        return Constants.getBaseUrl();
    }
}
