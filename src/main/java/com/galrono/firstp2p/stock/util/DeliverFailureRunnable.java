package com.galrono.firstp2p.stock.util;

/**
 * Hands a failure raised off the main thread to its request on the main thread.
 */
class DeliverFailureRunnable implements Runnable {
    final WebSocketRequestHelper.PendingRequest request;
    final Exception exception;

    DeliverFailureRunnable(WebSocketRequestHelper.PendingRequest request, Exception exception) {
        this.request = request;
        this.exception = exception;
    }

    /**
     * Calls the callback on whichever thread runs it, so it must be posted to the main thread.
     */
    @Override
    public void run() {
        request.onFailure(exception);
    }
}
