/*
 * Passes a five-day trend response to StockChartManager.bindFiveDay and sets cycle slot 1 to 2; on
 * error slot 1 becomes -1 only if it does not already hold 2, so an error after a success leaves
 * the value onSuccess set.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.stock.bean.StockChartFive;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

/**
 * 五日走势图回调
 */
class FiveMinuteChartCallback implements WebSocketRequestHelper.ResponseCallback<StockChartFive> {
    final StockChartManager outer;

    FiveMinuteChartCallback(StockChartManager stockchartmanager) {
        outer = stockchartmanager;
    }

    @Override
    public void onError(int i, String s) {
        if (outer.cycleCounts[1] != 2)
            outer.setCycleCount(1, -1);
    }

    @Override
    public void onSuccess(StockChartFive stockchartfive) {
        outer.bindFiveDay(stockchartfive);
        outer.setCycleCount(1, 2);
    }
}
