/*
 * Posted when connecting times out. On the handler thread it may start a stock-trade relogin, and
 * it then always reports "client_error" to the callback.
 */
package com.galrono.firstp2p.network;

import android.os.Handler;

import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

final class ConnectTimeoutTask implements Runnable {
    final RequestVo request;
    final Handler handler;
    final HttpCallback callback;

    ConnectTimeoutTask(RequestVo request, Handler handler, HttpCallback callback) {
        this.request = request;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Relogin runs only for stock-trade requests not aimed at stock-account/stock-trade-work,
        // and only when StockUtils reports that a refresh is due.
        if (!request.getRequestUrl().contains("stock-account/stock-trade-work") && request.flag == RequestVo.FLAG_STOCK_TRADE && StockUtils.isRefreshDue()) {
            ApiClient.reloginStockTrade(request.context, handler);
        }

        callback.onError("client_error", "网络连接超时！");
    }
}
