/*
 * Hands a fund-flow line response to StockChartManager.bindFundFlowLines and afterwards sets cycle
 * slot 19 to 2; onError leaves both the chart data and slot 19 untouched.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.stock.bean.StockFundFlowLineData;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

/**
 * 资金流折线图回调
 */
class FundFlowLineCallback implements WebSocketRequestHelper.ResponseCallback<StockFundFlowLineData> {
    final StockChartManager outer;

    FundFlowLineCallback(StockChartManager stockchartmanager) {
        outer = stockchartmanager;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess(StockFundFlowLineData stockfundflowlinedata) {
        // Binding comes first, so the lines are already in the manager by the time slot 19
        // changes.
        outer.bindFundFlowLines(stockfundflowlinedata);
        outer.setCycleCount(19, 2);
    }
}
