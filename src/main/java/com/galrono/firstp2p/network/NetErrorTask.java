/*
 * Reports any unexpected failure while building, sending or reading a request as "client_error".
 */
package com.galrono.firstp2p.network;

final class NetErrorTask implements Runnable {
    final HttpCallback callback;

    NetErrorTask(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError("client_error", "网络连接异常！");
    }
}
