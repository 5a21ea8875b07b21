/*
 * Receives the card-list response for the card management activity. Both outcomes close the
 * progress dialog first, and a non-null model goes to doCardNum.
 */
package com.ixtefen.plugin.activity;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletCardListModel;
import com.ixtefen.plugin.request.ResponseCallback;

class CardListCallback extends ResponseCallback {
    final WXWalletCardManageActivity activity;

    CardListCallback(WXWalletCardManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(BaseModel base) {
        // A failed load only dismisses the progress dialog; the cards on screen stay unchanged.
        activity.closeProgressDialog();
    }

    @Override
    public <T> void onModel(T model) {
        activity.closeProgressDialog();
        // A null model is ignored, so the previous rendering stays.
        if (model != null) {
            // The cast assumes the response is a WalletCardListModel; any other type throws
            // ClassCastException here.
            WalletCardListModel walletCardListModel = (WalletCardListModel) model;
            activity.doCardNum(walletCardListModel);
        }
    }
}
