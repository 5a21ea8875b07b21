// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. Its log helper, handed on to android.util.Log.
package com.android.thinkive.framework.util;

public class Log {

    private static final String TAG = "thinkive";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        android.util.Log.e(TAG, msg, tr);
    }
}
