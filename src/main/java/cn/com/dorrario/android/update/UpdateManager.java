package cn.com.dorrario.android.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.dorrario.android.controller.FingerPrintController;
import cn.com.dorrario.android.tool.Logger;

/**
 * Requests a new fingerprint when the one in hand expires: start() schedules one request after the
 * validity time set by setTimestamp (ms), replacing any request already scheduled.
 */
public class UpdateManager {

    /**
     * Cleared by FRMS.closeUpdate(); read by the controller before a cached hit starts updates.
     */
    public static boolean enabled = true;

    private static UpdateManager instance;

    /**
     * Main-looper handler, so the refresh runs on the main thread whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private long timestamp;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            Logger.info("--- fingerprint expired, requesting again ---");
            // Uses the context from the last setContext call.
            FingerPrintController.getInstance().requestFingerPrint(context);
        }
    };

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void start() {
        handler.removeCallbacks(refresh);
        // Without a context, or with a zero or negative validity, nothing is scheduled.
        if (context != null && timestamp > 0) {
            handler.postDelayed(refresh, timestamp);
        }
    }

    /**
     * Removes only a pending refresh; one already running still finishes.
     */
    public void stop() {
        handler.removeCallbacks(refresh);
    }
}
