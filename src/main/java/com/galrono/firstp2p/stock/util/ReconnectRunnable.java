package com.galrono.firstp2p.stock.util;

/**
 * Reconnects after the socket closed, once the back-off delay has passed.
 */
class ReconnectRunnable implements Runnable {
    final StockSocketClient client;

    ReconnectRunnable(StockSocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Reconnects through the owner, not through the closed client.
        client.owner.connect();
    }
}
