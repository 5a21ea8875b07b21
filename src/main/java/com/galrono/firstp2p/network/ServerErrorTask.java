/*
 * Reports a non-200 HTTP status as "server_error", with the status code appended to the message;
 * for example, a 502 gives "服务器异常:502".
 */
package com.galrono.firstp2p.network;

import org.apache.http.HttpResponse;

final class ServerErrorTask implements Runnable {
    final HttpCallback callback;
    final HttpResponse response;

    ServerErrorTask(HttpCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onError("server_error", "服务器异常:" + response.getStatusLine().getStatusCode());
    }
}
