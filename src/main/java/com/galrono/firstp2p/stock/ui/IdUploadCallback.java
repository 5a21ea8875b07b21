/*
 * Callback for the final ID upload submission. On success the activity's controller moves the flow
 * to the next step; errors get HttpCallback's default handling.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockUploadID;

class IdUploadCallback extends HttpCallback<StockUploadID> {

    private final StockIDUploadActivity activity;

    IdUploadCallback(StockIDUploadActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockUploadID response) {
        activity.controller.goNext(activity);
    }
}
