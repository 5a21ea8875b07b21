/*
 * Callback for the more-apps click-log request; both outcomes only write log lines under the
 * "ouou" tag.
 */
package com.ixtefen.plugin.activity;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.request.ResponseCallback;
import com.melnetec.plugin.verify.utils.Logger;

class MoreAppsLogCallback extends ResponseCallback {
    final WXWalletMoreActivity activity;

    MoreAppsLogCallback(WXWalletMoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(BaseModel base) {
        // Failures are only logged; the click log is not retried.
        Logger.log("ouou", "日志返回失败base:" + base);
    }

    @Override
    public <T> void onModel(T model) {
        // Only the response message is logged; nothing in the UI depends on it.
        if (model != null) {
            // The cast assumes the response is a BaseModel; getRespMsg is read only for the log
            // line.
            BaseModel baseModel = (BaseModel) model;
            Logger.log("ouou", "model.getRespMsg():" + baseModel.getRespMsg());
        }
    }
}
