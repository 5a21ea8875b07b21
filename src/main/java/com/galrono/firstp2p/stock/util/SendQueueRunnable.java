/*
 * Runnable that makes the owning WebSocketRequestHelper process its request queue on the running
 * thread.
 */
package com.galrono.firstp2p.stock.util;

class SendQueueRunnable implements Runnable {
    final WebSocketRequestHelper owner;

    SendQueueRunnable(WebSocketRequestHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.processQueue();
    }
}
