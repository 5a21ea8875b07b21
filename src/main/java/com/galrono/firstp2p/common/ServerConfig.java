/*
 * Base server URL, read from Constant on every call.
 */
package com.galrono.firstp2p.common;

/**
 * P2P 服务器地址
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return Constant.getServerUrl();
    }
}
