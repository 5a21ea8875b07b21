/*
 * Static short names that forward to AppLog: plain, debug with tag, and error with tag.
 */
package com.galrono.firstp2p.common;

/**
 * 日志输出，转交 AppLog
 */
public class LogUtil {

    public static void log(String msg) {
        AppLog.log(msg);
    }

    public static void d(String tag, String msg) {
        AppLog.logDebug(tag, msg);
    }

    public static void e(String tag, String msg) {
        AppLog.logError(tag, msg);
    }
}
