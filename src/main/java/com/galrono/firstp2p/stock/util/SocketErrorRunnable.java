package com.galrono.firstp2p.stock.util;

/**
 * Fails every waiting and sent request on the main thread after a socket error, since none of
 * them will get its answer.
 */
class SocketErrorRunnable implements Runnable {
    final StockSocketClient client;
    final Exception exception;

    SocketErrorRunnable(StockSocketClient client, Exception exception) {
        this.client = client;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Every request is failed with the same exception instance.
        client.owner.failAll(exception);
    }
}
