/*
 * Handler that matches messages against the activity's messageWhat and passes their payload to
 * updataLog.
 */
package com.ixtefen.plugin.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Sends the delayed click log: the message carries the app type under messageWhat.
 */
class MoreAppsLogHandler extends Handler {
    final WXWalletMoreActivity activity;

    MoreAppsLogHandler(WXWalletMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.messageWhat) {
            // msg.obj must be a String or null; any other type throws ClassCastException.
            activity.updataLog((String) msg.obj);
        }
        super.handleMessage(msg);
    }
}
