package com.melnetec.plugin.verify.utils;

public class Logger {

    public static void logDebug(String tag, Object... message) {
    }

    public static void logError(String tag, Object... message) {
    }
}
