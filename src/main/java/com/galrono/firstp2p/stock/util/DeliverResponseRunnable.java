package com.galrono.firstp2p.stock.util;

import org.json.JSONObject;

/**
 * Hands a response that arrived on the socket thread to its request on the main thread.
 */
class DeliverResponseRunnable implements Runnable {
    final WebSocketRequestHelper.PendingRequest request;
    final JSONObject data;

    DeliverResponseRunnable(WebSocketRequestHelper.PendingRequest request, JSONObject data) {
        this.request = request;
        this.data = data;
    }

    /**
     * Calls onResponse on whichever thread runs it, so the main thread comes only from where it is
     * posted.
     */
    @Override
    public void run() {
        request.onResponse(data);
    }
}
