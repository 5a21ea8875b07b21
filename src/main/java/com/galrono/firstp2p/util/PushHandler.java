/*
 * Handler used for push sign-out requests; messages it receives get only the base Handler
 * handling.
 */
package com.galrono.firstp2p.util;

import android.os.Handler;
import android.os.Message;

class PushHandler extends Handler {

    final PushManager2 pushManager;

    PushHandler(PushManager2 pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
    }
}
