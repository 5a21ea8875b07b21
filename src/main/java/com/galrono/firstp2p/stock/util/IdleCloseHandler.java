/*
 * Handler that closes the owner's socket if it is open and then clears the reconnecting flag, but
 * only when a message arrives while both the pending and the sent request collections are empty;
 * otherwise the message does nothing.
 */
package com.galrono.firstp2p.stock.util;

import android.os.Handler;
import android.os.Message;

class IdleCloseHandler extends Handler {
    final WebSocketRequestHelper owner;

    IdleCloseHandler(WebSocketRequestHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.pendingRequests.isEmpty() && owner.sentRequests.isEmpty()) {
            if (owner.socket != null && !owner.socket.getConnection().isClosed()) {
                owner.socket.close();
            }
            owner.reconnecting = false;
        }
    }
}
