package com.galrono.firstp2p.network;

final class DispatchErrorTask implements Runnable {
    final HttpCallback callback;

    DispatchErrorTask(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both values are static and read when the task runs, not when it was posted.
        callback.onError(ApiClient.errorCode, ApiClient.errorMsg);
    }
}
