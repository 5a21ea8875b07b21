/*
 * After a successful risk-evaluation submit, this dismisses the activity's loading dialog before
 * moving on with controller.goNext. Errors use HttpCallback's inherited handling.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class RiskSubmitCallback extends HttpCallback {

    final StockRiskevaluationActivity activity;

    RiskSubmitCallback(StockRiskevaluationActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object res) {
        activity.getDialogHelper().dismissLoading();
        activity.controller.goNext(activity);
    }
}
