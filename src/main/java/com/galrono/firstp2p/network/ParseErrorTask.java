/*
 * Reports a response body that could not be read as the expected JSON as "paser_error" with a
 * data-error message.
 */
package com.galrono.firstp2p.network;

final class ParseErrorTask implements Runnable {
    final HttpCallback callback;

    ParseErrorTask(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError("paser_error", "数据错误！");
    }
}
