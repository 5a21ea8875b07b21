/*
 * Callback for one tick request for a single code. On success, it passes the response's tick list
 * to every listener subscribed to that code; on error, it notifies every error listener in the
 * binder, whatever code they subscribed to.
 */
package com.galrono.firstp2p.stock.service;

import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.util.List;

class TickCallback implements WebSocketRequestHelper.ResponseCallback<StockMarketTickResponse>  {
    final StockTrendDataProvideService.SubscriptionBinder binder;

    final String code;

    TickCallback(StockTrendDataProvideService.SubscriptionBinder binder, String code) {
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
    public void onSuccess(StockMarketTickResponse response) {
        List<StockTrendDataProvideService.TrendListener> li = binder.listeners.get(code);
        // If the code was unsubscribed before the answer arrived, there is no list and the ticks
        // are dropped.
        if (li != null) for (StockTrendDataProvideService.TrendListener l : li) l.onTicks(response.mTicks);
    }
}
