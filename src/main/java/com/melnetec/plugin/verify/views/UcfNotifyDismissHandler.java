/*
 * Closes a UcfNotifyDialog when any message reaches it and then calls the dialog's mListener, if
 * one is set; the message's contents are not read, so the sender chooses only when the dialog
 * closes.
 */
package com.melnetec.plugin.verify.views;

import android.os.Handler;
import android.os.Message;

class UcfNotifyDismissHandler extends Handler {
    final UcfNotifyDialog dialog;

    /**
     * Handler's no-argument constructor binds to the creating thread's Looper, so build the dialog
     * on a Looper thread.
     */
    UcfNotifyDismissHandler(UcfNotifyDialog ucfNotifyDialog) {
        this.dialog = ucfNotifyDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismisses first, then notifies the listener.
        this.dialog.dismiss();
        if (this.dialog.mListener != null) {
            this.dialog.mListener.onDismiss();
        }
    }
}
