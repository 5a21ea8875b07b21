/*
 * Both logging methods have empty bodies. Every call, including the aliases below, discards its
 * tag and message and produces no output.
 */
package com.melnetec.plugin.verify.utils;

public class Logger {

    public static void logDebug(String tag, Object... message) {
    }

    public static void logError(String tag, Object... message) {
    }

    // 各页面中调试日志的其他叫法
    public static void d(String tag, Object... message) { logDebug(tag, message); }
    public static void debug(String tag, Object... message) { logDebug(tag, message); }
    public static void log(String tag, Object... message) { logDebug(tag, message); }
    public static void info(String tag, Object... message) { logDebug(tag, message); }
    public static void print(String tag, Object... message) { logDebug(tag, message); }
}
