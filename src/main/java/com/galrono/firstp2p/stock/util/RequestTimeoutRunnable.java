package com.galrono.firstp2p.stock.util;

import java.util.concurrent.TimeoutException;

/**
 * Runs 30 s after a request was sent with no answer: drops the request, so a late answer is
 * ignored and the next one can go out, and reports the failure to its callback.
 */
class RequestTimeoutRunnable implements Runnable {
    final WebSocketRequestHelper.PendingRequest request;

    RequestTimeoutRunnable(WebSocketRequestHelper.PendingRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Cancelled before the failure is reported, so the callback already sees the request
        // dropped.
        request.cancel();
        request.onFailure(new TimeoutException("请求超时"));
    }
}
