// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. Screen size and dp conversion from the display metrics.
package com.android.thinkive.framework.util;

import android.content.Context;

public class ScreenUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
