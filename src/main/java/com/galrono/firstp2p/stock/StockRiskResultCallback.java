/*
 * Reads the risk assessment level from the response's user data, sets it as the flow's status
 * text, and then advances the flow to position after hiding the loading indicator.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockRiskResult;

/**
 * 获取风险类型信息回调
 */
class StockRiskResultCallback extends HttpCallback<StockRiskResult> {
    final StockOpenAccountFlow flow;
    final BaseActivity activity;
    final int position;

    StockRiskResultCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity1, int position) {
        super(activity);
        flow = stockOpenAccountFlow;
        this.activity = activity1;
        this.position = position;
    }

    @Override
    public void onSuccess(StockRiskResult result) {
        activity.getLoadingHelper().hideLoading();
        // The value is cast to String, so a value of any other type throws a ClassCastException
        // here.
        flow.setStatusText((String) result.getUserData().get("riskAssessmentLevel"));

        flow.gotoStep(activity, position);
    }


}
