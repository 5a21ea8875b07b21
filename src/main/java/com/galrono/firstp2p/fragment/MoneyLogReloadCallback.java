/*
 * Reload listener set after a failed money-log request: it repeats that request with the same
 * offset and log type and a page of 20.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class MoneyLogReloadCallback implements ResultCallback {

    final MoneyLogListCallback listCallback;

    MoneyLogReloadCallback(MoneyLogListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onResult(int requestCode, Object... params) {
        listCallback.fragment.requestMoneyLog(listCallback.offset, 20, listCallback.logType);
    }
}
