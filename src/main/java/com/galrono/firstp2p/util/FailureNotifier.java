/*
 * A Runnable that HttpClient.notifyFailure posts to the main thread. run passes the call and the
 * exception to the callback's onFailure, and does nothing when no callback was supplied.
 */
package com.galrono.firstp2p.util;

import okhttp3.Call;

class FailureNotifier implements Runnable {

    final HttpClient client;
    final HttpClient.ResponseCallback callback;
    final Call call;
    final Exception exception;

    FailureNotifier(HttpClient client, HttpClient.ResponseCallback callback, Call c, Exception e) {
        this.client = client;
        this.callback = callback;
        this.call = c;
        this.exception = e;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure(call, exception);
        }
    }
}
