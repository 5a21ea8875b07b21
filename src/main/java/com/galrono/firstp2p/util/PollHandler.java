/*
 * On any message, stops the poller's current periodic handler, clears it and calls
 * setPolling(true); the message is ignored when no periodic handler is set.
 */
package com.galrono.firstp2p.util;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {
    final MessagePoller poller;

    PollHandler(MessagePoller messagePoller) {
        this.poller = messagePoller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.poller.periodicHandler != null) {
            this.poller.periodicHandler.stop();
            this.poller.periodicHandler = null;
            this.poller.setPolling(true);
        }
    }
}
