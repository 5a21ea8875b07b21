/*
 * Static entry point that forwards each message unchanged.
 */
package com.galrono.firstp2p.log;

import com.galrono.firstp2p.common.AppLog;

/**
 * 日志输出，转交 AppLog
 */
public class LogUtil {

    public static void log(String msg) {
        AppLog.log(msg);
    }
}
