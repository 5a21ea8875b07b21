/*
 * Passes a parsed response object to the callback's onSuccess on the handler thread.
 */
package com.galrono.firstp2p.network;

import com.galrono.firstp2p.common.AppLog;

final class ObjectResultTask implements Runnable {
    final HttpCallback callback;
    final Object result;

    ObjectResultTask(HttpCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    /**
     * The callback is used as a raw type, so a result of the wrong type surfaces here as a
     * ClassCastException and is reported as "paser_error".
     */
    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            callback.onSuccess(result);
        } catch (ClassCastException e) {
            callback.onError("paser_error", "数据错误！");
            AppLog.logNoop("paser_error", e.getMessage());
        }
    }
}
