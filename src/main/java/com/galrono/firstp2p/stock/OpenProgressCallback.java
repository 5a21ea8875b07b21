/*
 * When the open-progress request succeeds, dismisses the activity's loading dialog and stores the
 * response on the open-account flow controller. It then moves the flow to the step given at
 * construction. Only onSuccess is overridden here.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockOpenProgressResponse;

class OpenProgressCallback extends HttpCallback<StockOpenProgressResponse> {
    final StockOpenAccountFlow controller;
    final BaseActivity activity;
    final int step;

    OpenProgressCallback(StockOpenAccountFlow controller, BaseActivity context, BaseActivity activity, int step) {
        super(context);
        this.controller = controller;
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onSuccess(StockOpenProgressResponse response) {
        activity.getLoadingDialog().dismiss();
        // Storing the response before gotoStep makes it available to the step being entered.
        controller.setProgressResponse(response);
        controller.gotoStep(activity, step);
    }
}
