/*
 * Shows a platform toast together with a non-cancelable dialog, then dismisses the dialog and runs
 * a callback once the toast's duration has passed. makeText stores the created toast in a static
 * field that showWithCallback later shows, so makeText must be called first. A ToastTimerThread
 * counts elapsed time through the shared fields, and ToastHandler does the dismissal.
 */
package com.galrono.firstp2p.stock.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.galrono.firstp2p.R;

public class LoadingToast extends Toast {
    private final int interval = 100;

    private static Toast lastToast = null;

    Dialog dialog;
    Handler handler;
    double duration;
    int elapsed;
    boolean running;

    public interface Callback2 {
        public void onFinish();
    }

    public static LoadingToast makeText(Context context, CharSequence text, int duration) {
        lastToast = Toast.makeText(context, text, duration);
        return new LoadingToast(context);
    }

    public void showWithCallback(Callback2 callback) {
        lastToast.show();
        dialog.show();

        // LENGTH_SHORT maps to 2000 ms and LENGTH_LONG to 3500 ms; the timer thread compares
        // elapsed against this value.
        switch (this.getDuration()) {
            case Toast.LENGTH_SHORT:
                duration = 2000;
                break;
            case Toast.LENGTH_LONG:
                duration = 3500;
                break;
        }
        // call the delegate at that point in time
        running = true;
        ToastTimerThread callbackThread = new ToastTimerThread(this, callback);
        callbackThread.start();
    }

    public LoadingToast(Context context) {
        super(context);

        handler = new ToastHandler(this);
        dialog = new Dialog(context, R.style.toast_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }
}
