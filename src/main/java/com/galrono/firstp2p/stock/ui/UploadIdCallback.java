/*
 * On a successful ID upload response, advances the video flow by calling the controller's goNext.
 * The response bean itself is not read.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockUploadID;

class UploadIdCallback extends HttpCallback<StockUploadID> {
    
    final StockVideoActivity activity;
    
    UploadIdCallback(StockVideoActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockUploadID bean) {
        activity.controller.goNext(activity);
    }
}
