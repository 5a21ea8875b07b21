/*
 * Handles the risk questionnaire response: hides the loading indicator, passes the result to
 * flow.setRisk, and then moves the flow to position through the second activity.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockRisk;

/**
 * Stock获取风险信息回调
 */
class StockRiskCallback extends HttpCallback<StockRisk> {
    final StockOpenAccountFlow flow;
    final BaseActivity activity;
    final int position;

    /**
     * The first activity goes only to the HttpCallback base constructor.
     */
    StockRiskCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity1, int position) {
        super(activity);
        flow = stockOpenAccountFlow;
        this.activity = activity1;
        this.position = position;
    }

    @Override
    public void onSuccess(StockRisk result) {
        activity.getLoadingHelper().hideLoading();
        flow.setRisk(result);

        flow.gotoStep(activity, position);
    }
}
