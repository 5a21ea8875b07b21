/*
 * Stores in the default shared preferences whether a bank card was added, as "ok" or "not" under
 * the key "bind_flag".
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BindFlagPrefs {
    public static String bindFlag = "";

    public static void setBindFlag(Context context, boolean isAdd) {
        String flag;
        if (isAdd) {
            flag = "ok";
        } else {
            flag = "not";
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("bind_flag", flag);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit.commit();
    }
}
