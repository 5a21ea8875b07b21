/*
 * Sends each message to logcat at the level its method names, then copies it into the on-screen
 * log viewer while LogViewer reports that it is showing. log, logDebug and logWithTag all write at
 * debug level, and the methods without a tag use "firstp2p".
 */
package com.galrono.firstp2p.common;

import android.util.Log;

import com.galrono.firstp2p.util.LogViewer;

/**
 * 日志输出，统一经 android.util.Log 打印；日志浮窗打开时也记入浮窗的日志（LogWatchActivity 查看）
 */
public class AppLog {

    private static final String TAG = "firstp2p";

    public static void log(String msg) {
        // String.valueOf turns a null msg into "null", so callers may pass null.
        Log.d(TAG, String.valueOf(msg));
        keep(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        keep(tag, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
        keep(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        keep(tag, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
        keep(TAG, msg);
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
        keep(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
        keep(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        keep(tag, msg);
    }

    private static void keep(String tag, String msg) {
        // Checked on every call, so messages logged while the viewer is closed are never added
        // later.
        if (LogViewer.isShowing()) {
            LogViewer.addLog(tag, String.valueOf(msg));
        }
    }

    /**
     * 空操作：调用处保留的日志点，不输出任何内容
     */
    public static void logNoop(String msg) {
    }

    /**
     * Same as the one-argument logNoop: tag and msg are ignored.
     */
    public static void logNoop(String tag, String msg) {
    }
}
