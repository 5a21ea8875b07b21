/*
 * Runnable that calls connect on the owning WebSocketRequestHelper, on whichever thread runs it.
 */
package com.galrono.firstp2p.stock.util;

class ConnectRunnable implements Runnable {
    final WebSocketRequestHelper owner;

    ConnectRunnable(WebSocketRequestHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.connect();
    }
}
