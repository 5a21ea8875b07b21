/*
 * Passes the raw response body of FALG_GQZC requests to the callback's onSuccess without any JSON
 * parsing.
 */
package com.galrono.firstp2p.network;

import com.galrono.firstp2p.common.AppLog;

final class StringResultTask implements Runnable {
    final HttpCallback callback;
    final String result;

    StringResultTask(HttpCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    /**
     * A callback typed for something other than String fails with ClassCastException in this raw
     * call, which is reported as "paser_error".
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
