package cn.com.dorrario.android.tool;

import android.util.Log;

/**
 * SDK log. Debug and info lines are written only after FRMS.isDebug(true); warnings and errors
 * always are.
 */
public class Logger {
    /**
     * All lines share this tag, so logcat can filter on it.
     */
    private static final String TAG = "FingerPrint";

    private static boolean debug = false;

    /**
     * One flag for the whole process; it affects every later debug and info call.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
