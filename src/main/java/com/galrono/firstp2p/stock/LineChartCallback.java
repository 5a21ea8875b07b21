/*
 * Works in two modes, chosen by whether a StockLineActivity was given. Without one, a response
 * replaces the candles of slot position minus 2 and sets cycle slot position to 2, or to -1 on
 * error. With one, responses are prepended into the manager through the activity, and they are
 * acted on only while cycle slot position already holds 2.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.stock.bean.StockChartCandle;
import com.galrono.firstp2p.stock.ui.StockLineActivity;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

/**
 * 走势图数据回调
 */
class LineChartCallback implements WebSocketRequestHelper.ResponseCallback<StockChartCandle> {
    final StockChartManager outer;
    final StockLineActivity activity;
    final int position;

    LineChartCallback(StockChartManager stockchartmanager, StockLineActivity stocklineactivity, int i) {
        outer = stockchartmanager;
        activity = stocklineactivity;
        position = i;
    }

    @Override
    public void onError(int i, String s) {
        if (activity != null) {
            // With an activity, an error is forwarded as onDataAppended(position, -1) only when
            // the slot holds 2; otherwise the slot is left as it is.
            if (outer.cycleCounts[position] == 2)
                activity.onDataAppended(position, -1);
        } else {
            outer.setCycleCount(position, -1);
        }
    }

    @Override
    public void onSuccess(StockChartCandle stockchartcandle) {
        if (activity != null) {
            if (outer.cycleCounts[position] == 2) {
                int i;
                // A null list counts as zero candles, so with a positive klineCount overscroll is
                // switched off; for example, 40 candles against a klineCount of 100 also switches
                // it off.
                if (stockchartcandle.mCandleList == null)
                    i = 0;
                else
                    i = stockchartcandle.mCandleList.size();
                // fewer candles than requested: no more history to load
                if (i < outer.klineCount)
                    activity.setOverScroll(false);

                outer.prependCandles(position - 2, stockchartcandle, activity);
            } else {
                return;
            }
        } else {
            outer.setCandles(position - 2, stockchartcandle);
            outer.setCycleCount(position, 2);
        }
    }
}
