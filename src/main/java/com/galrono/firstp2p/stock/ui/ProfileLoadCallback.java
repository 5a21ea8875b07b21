/*
 * Handles the profile request's response. On success it ignores the returned profile and asks the
 * activity's controller to advance with goNext; other outcomes keep HttpCallback's inherited
 * handling.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockGetProfileResponse;

class ProfileLoadCallback extends HttpCallback<StockGetProfileResponse> {

    final StockPersonalInfoActivity activity;

    ProfileLoadCallback(StockPersonalInfoActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockGetProfileResponse res) {
        activity.controller.goNext(activity);
    }
}
