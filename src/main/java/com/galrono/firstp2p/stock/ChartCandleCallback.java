/*
 * Receives candle data for one chart slot through the WebSocket helper, merges it into
 * StockChartManager after the candles already stored, and then reports the position and the
 * response's candle count to the listener.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.stock.bean.StockChartCandle;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class ChartCandleCallback implements WebSocketRequestHelper.ResponseCallback<StockChartCandle> {
    final StockChartManager outer;
    /**
     * Position as the listener knows it; the manager's candle slot is this minus 2, so position 3
     * maps to slot 1.
     */
    final int position;
    final StockChartManager.ChartDataListener listener;

    ChartCandleCallback(StockChartManager stockchartmanager, int i, StockChartManager.ChartDataListener chartdatalistener) {
        outer = stockchartmanager;
        position = i;
        listener = chartdatalistener;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess(StockChartCandle stockchartcandle) {
        // The newer candles go after the stored ones (appendCandles gives a null list an empty one).
        outer.appendCandles(position - 2, stockchartcandle);
        listener.onDataLoaded(position, stockchartcandle.mCandleList.size());
    }
}
