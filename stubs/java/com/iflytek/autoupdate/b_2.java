// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which no package served here
// provides; its class and member names are the SDK's shortened ones, as the app calls them.
// This one is the update agent. The vendor's update service can't be reached, so every check
// reports, on the main thread as a reply would come, that no update is needed, and an update the
// app asks to fetch fails at once: nothing is downloaded or installed.
package com.iflytek.autoupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {

    private static final int UNAVAILABLE = -1;
    private static final b_2 INSTANCE = new b_2();

    /** The agent. */
    public static b_2 a(Context context) {
        return INSTANCE;
    }

    /** An option switch of the SDK; without the service it changes nothing. */
    public void a(boolean on) {
    }

    /** A named setting of the SDK; without the service it changes nothing. */
    public void a(String key, String value) {
    }

    /** Checks for an update and tells the callback what was found. */
    public void a(Context context, final c_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(0, new d_2(e_2.NoNeed));
            }
        });
    }

    /** Downloads and installs the given update, telling the listener how it goes. */
    public void a(Context context, d_2 info, a_2 listener) {
        listener.a(UNAVAILABLE, "update service not available");
    }
}
