/*
 * A Runnable that HttpClient.notifySuccess posts to the main thread. run passes the result to the
 * callback's onSuccess, and does nothing when no callback was supplied.
 */
package com.galrono.firstp2p.util;

class SuccessNotifier implements Runnable {

    final HttpClient client;
    final HttpClient.ResponseCallback callback;
    final Object result;

    SuccessNotifier(HttpClient client, HttpClient.ResponseCallback callback, Object result) {
        this.client = client;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
