/*
 * Delivers the server's own error code and message, as read from the JSON response, to the
 * callback's onError on the handler thread.
 */
package com.galrono.firstp2p.network;

final class DispatchErrorTask implements Runnable {
    final HttpCallback callback;
    final String errorCode;
    final String errorMsg;

    DispatchErrorTask(HttpCallback callback, String errorCode, String errorMsg) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        callback.onError(errorCode, errorMsg);
    }
}
