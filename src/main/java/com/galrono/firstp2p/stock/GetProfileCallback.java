/*
 * When the profile request succeeds, dismisses the activity's loading dialog and stores the
 * response on the open-account flow controller. It then moves the flow to the step given at
 * construction. Only onSuccess is overridden here.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockGetProfileResponse;

class GetProfileCallback extends HttpCallback<StockGetProfileResponse> {
    final StockOpenAccountFlow controller;
    final BaseActivity activity;
    final int step;

    GetProfileCallback(StockOpenAccountFlow controller, BaseActivity context, BaseActivity activity, int step) {
        // The context goes to HttpCallback, while the dialog and the navigation use activity.
        super(context);
        this.controller = controller;
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onSuccess(StockGetProfileResponse response) {
        activity.getLoadingDialog().dismiss();
        // The response is stored before gotoStep so the target step can read it.
        controller.setProfileResponse(response);
        controller.gotoStep(activity, step);
    }
}
