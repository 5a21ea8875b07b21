/*
 * Logs each page attach, resume and detach at debug level, with the simple class names of pages
 * attached and not yet detached. The first getInstance call makes one shared monitor.
 */
package com.galrono.firstp2p.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试环境下的页面监视：记录存活的页面并在页面进出时打印
 */
public class DebugMonitor {

    private static DebugMonitor instance;
    private final List<String> livePages = new ArrayList<String>();

    public static DebugMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new DebugMonitor();
        }
        return instance;
    }

    public void attach(Activity activity) {
        livePages.add(activity.getClass().getSimpleName());
        AppLog.logDebug("DebugMonitor", "attach " + activity.getClass().getSimpleName() + " " + livePages);
    }

    public void resume(Activity activity) {
        AppLog.logDebug("DebugMonitor", "resume " + activity.getClass().getSimpleName() + " " + livePages);
    }

    public void detach(Activity activity) {
        // remove drops only the first equal name, so if two live pages share a class, detaching
        // one leaves one entry.
        livePages.remove(activity.getClass().getSimpleName());
        AppLog.logDebug("DebugMonitor", "detach " + activity.getClass().getSimpleName() + " " + livePages);
    }
}
