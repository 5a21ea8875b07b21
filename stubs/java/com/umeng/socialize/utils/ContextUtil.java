// Stand-in for the share SDK's context holder (com.umeng.socialize), which no package served here
// provides: it answers the running application.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtil {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
