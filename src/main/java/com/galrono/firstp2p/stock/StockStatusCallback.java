/*
 * Turns the stock-account status into the flow's starting position and opens that step. The last
 * step name becomes currentStep, and 3 is bumped to 4 when skipSignDn is non-zero, so "video"
 * gives 4.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockStep;

class StockStatusCallback extends HttpCallback<StockStep> {
    final StockOpenAccountFlow outer;
    final BaseActivity context;
    StockStatusCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity1) {
        super(activity);
        outer = stockOpenAccountFlow;
        context = activity1;
    }

    @Override
    public void onSuccess(StockStep result) {
        outer.step = result;
        outer.currentStep = outer.indexOfStep(outer.step.getLastStep());
        if (outer.currentStep == 3 && outer.step.getSkipSignDn() != 0) {
            outer.currentStep = 4;
        }
        // minStep and maxStep match it, so backing out fetches earlier steps again and
        // canGoForward is false. dispatchStep(0) fetches this step's data without moving.
        outer.minStep = outer.currentStep;
        outer.maxStep = outer.currentStep;

        outer.dispatchStep(context, 0);

    }
}
