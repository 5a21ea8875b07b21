/*
 * Reports exceptions other than JSON errors thrown while handling a 200 response, with the same
 * "paser_error" result.
 */
package com.galrono.firstp2p.network;

final class ParseExceptionTask implements Runnable {
    final HttpCallback callback;

    ParseExceptionTask(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError("paser_error", "数据错误！");
    }
}
