/*
 * Stores one string under "wxlc" in the "wxlc_preference" preferences file and reads it back,
 * returning "" when nothing was saved.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.SharedPreferences;

public class WxlcPreferences {

    private static SharedPreferences preferences = null;

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null)
            preferences = context.getSharedPreferences("wxlc_preference", Context.MODE_PRIVATE);
        return preferences;
    }

    public static void setWxlc(Context context, String vls) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("wxlc", vls);
        editor.commit();
    }

    public static String getWxlc(Context context) {
        return getPreferences(context).getString("wxlc", "");
    }
}
