/*
 * Callback for one snapshot request for a single stock code. When a response arrives, it looks up
 * the binder's listeners for that code and gives each one the snapshot item. Errors go to every
 * error listener in the binder, not just to those of this code.
 */
package com.galrono.firstp2p.stock.service;

import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.util.List;

class SnapshotCallback implements WebSocketRequestHelper.ResponseCallback<StockMarketSnapshotResponse> {
    final StockTrendDataProvideService.SubscriptionBinder binder;

    final String code;

    SnapshotCallback(StockTrendDataProvideService.SubscriptionBinder binder, String code) {
        this.binder = binder;
        this.code = code;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        for (StockTrendDataProvideService.TrendErrorListener l : binder.errorListeners) {
            l.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(StockMarketSnapshotResponse response) {
        // Listeners are read when the response arrives, so if the code was unsubscribed in the
        // meantime there is no list and the response is dropped.
        List<StockTrendDataProvideService.TrendListener> li = binder.listeners.get(code);
        if (li != null) for (StockTrendDataProvideService.TrendListener l : li) {
            // A response without a snapshot item is reported as error 1002, but only to listeners
            // that also implement the error interface; plain listeners get nothing.
            if (response.getSnapShot() != null) l.onSnapshot(response.getSnapShot());
            else {
                if (l instanceof StockTrendDataProvideService.TrendErrorListener) {
                    ((StockTrendDataProvideService.TrendErrorListener)l).onError(1002, "数据格式有误");
                }
            }
        }
    }
}
