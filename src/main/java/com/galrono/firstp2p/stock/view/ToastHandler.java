/*
 * Receives the timer thread's message on the handler's own thread, dismisses the loading dialog
 * and runs the Callback2 carried in msg.obj, if there is one.
 */
package com.galrono.firstp2p.stock.view;

import android.os.Handler;
import android.os.Message;

class ToastHandler extends Handler {
    final LoadingToast toast;

    ToastHandler(LoadingToast toast) {
        this.toast = toast;
    }

    @Override
    public void handleMessage(Message msg) {
        toast.dialog.dismiss();
        LoadingToast.Callback2 callback = (LoadingToast.Callback2) msg.obj;
        if (callback != null) {
            callback.onFinish();
        }
    }
}
