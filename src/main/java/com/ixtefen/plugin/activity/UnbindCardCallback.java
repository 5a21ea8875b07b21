/*
 * Handles the result of an unbind request for the card management activity. The progress dialog
 * closes in both outcomes. Success then calls ViewManager's refreshHome and the activity's
 * getData, in that order.
 */
package com.ixtefen.plugin.activity;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.utils.ViewManager;

class UnbindCardCallback extends ResponseCallback {
    final WXWalletCardManageActivity activity;

    UnbindCardCallback(WXWalletCardManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(BaseModel base) {
        // A failure only closes the dialog; the list is not reloaded.
        activity.closeProgressDialog();
    }

    @Override
    public <T> void onModel(T model) {
        activity.closeProgressDialog();
        // The response contents are not inspected: any model refreshes the home screen and reloads
        // the card list.
        BaseModel baseModel = (BaseModel) model;
        // 调用首页的接口，刷新数据
        ViewManager.getInstance().refreshHome();
        activity.getData();
    }
}
