/*
 * Stores the data payload of a fund-flow info response in StockChartManager.fundFlowInfo and then
 * sets cycle slot 18 to 2; onError changes nothing, so slot 18 keeps whatever value it had.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.stock.bean.StockFundFlowInfoData;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

/**
 * 资金流信息数据回调
 */
class FundFlowInfoCallback implements WebSocketRequestHelper.ResponseCallback<StockFundFlowInfoData> {
    final StockChartManager outer;

    FundFlowInfoCallback(StockChartManager stockchartmanager) {
        outer = stockchartmanager;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess(StockFundFlowInfoData stockfundflowinfodata) {
        outer.fundFlowInfo = stockfundflowinfodata.getData();
        outer.setCycleCount(18, 2);
    }
}
