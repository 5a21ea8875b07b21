/*
 * Binds an intraday timeline response into StockChartManager and sets cycle slot 0 to 2; an error
 * sets slot 0 to -1 only if it does not already hold 2, so an error after a success leaves the
 * value onSuccess set.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.stock.bean.StockChartTime;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

/**
 * 实时价格获取时间回调
 */
class ChartTimeCallback implements WebSocketRequestHelper.ResponseCallback<StockChartTime> {
    final StockChartManager outer;

    ChartTimeCallback(StockChartManager stockchartmanager) {
        outer = stockchartmanager;
    }

    @Override
    public void onError(int i, String s) {
        if (outer.cycleCounts[0] != 2)
            outer.setCycleCount(0, -1);
    }

    @Override
    public void onSuccess(StockChartTime stockcharttime) {
        outer.bindTimeline(stockcharttime, true);
        outer.setCycleCount(0, 2);
    }
}
