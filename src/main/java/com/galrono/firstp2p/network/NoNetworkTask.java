/*
 * Posted instead of sending when no usable network is found; it reports "net_error" to the
 * callback.
 */
package com.galrono.firstp2p.network;

/**
 * 无网络连接处理任务
 */
final class NoNetworkTask implements Runnable {
    final HttpCallback callback;

    NoNetworkTask(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError("net_error", "当前无网络，请检查网络设置！");
    }
}
