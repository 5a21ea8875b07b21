// Stand-in for the update service (com.umeng.update), which no package served here provides.
// The vendor's update server can't be reached, so every check answers "no update" (status 1) to
// the listener, on the main thread as a reply would come, and nothing is ever downloaded.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateCheckConfig(boolean checkConfig) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** The download listener: no download ever starts, so it is not kept. */
    public static void setDownloadListener(Object listener) {
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(NO_UPDATE, null);
            }
        });
    }

    public static void startDownload(Context context, UpdateResponse response) {
    }
}
