package com.galrono.firstp2p.common;

import android.util.Log;

/**
 * 日志输出，统一经 android.util.Log 打印
 */
public class AppLog {

    private static final String TAG = "firstp2p";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 空操作：调用处保留的日志点，不输出任何内容
     */
    public static void logNoop(String msg) {
    }

    public static void logNoop(String tag, String msg) {
    }
}
