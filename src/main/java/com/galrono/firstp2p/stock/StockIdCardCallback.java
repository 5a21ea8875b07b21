/*
 * Hides the loading indicator, stores a fetched ID card in the open-account flow, and then moves
 * the flow to the given step.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockIDCard;

/**
 * Stock获取身份证
 */
class StockIdCardCallback extends HttpCallback<StockIDCard> {
    final StockOpenAccountFlow flow;
    final BaseActivity activity;
    final boolean finishAfter;
    final int position;

    StockIdCardCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity1, boolean finishAfter, int position) {
        super(activity);
        flow = stockOpenAccountFlow;
        this.activity = activity1;
        this.finishAfter = finishAfter;
        this.position = position;
    }

    @Override
    public void onSuccess(StockIDCard result) {
        activity.getLoadingHelper().hideLoading();
        flow.idCard = result;

        // With finishAfter set, currentStep, minStep and maxStep all become 0, and the activity is
        // finished before gotoStep is called with that same activity.
        if (finishAfter) {
            flow.currentStep = 0;
            flow.minStep = 0;
            flow.maxStep = 0;

            activity.finish();
        }

        flow.gotoStep(activity, position);
    }
}
