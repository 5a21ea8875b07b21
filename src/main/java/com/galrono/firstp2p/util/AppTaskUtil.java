package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.ActivityTracker;
import com.galrono.firstp2p.MobileApplication;

/**
 * Where the app's screens stand, as a push receiver sees it, and bringing them to the front.
 */
public class AppTaskUtil {

    /**
     * @return 0 when no screen of the app is open, 1 when one is in front, 2 when they are all
     *         in the background
     */
    public static int getTaskState(Context context) {
        ActivityTracker tracker = ((MobileApplication) context.getApplicationContext()).getLifecycleManager();
        if (tracker.getTopActivity() == null) {
            return 0;
        }
        return tracker.isForeground() ? 1 : 2;
    }

    /**
     * Brings the app's task to the front as its launcher icon would, without starting it anew.
     */
    public static void launchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
