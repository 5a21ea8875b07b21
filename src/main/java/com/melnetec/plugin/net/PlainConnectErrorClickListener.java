/*
 * Click handler that reports a connection error for a plain post, sending a failure model with
 * code -200 and the localized up_connect_error text to the handler's callback.
 */
package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.utils.ResourceUtils;

class PlainConnectErrorClickListener implements View.OnClickListener {
    final PlainResponseHandler handler;

    PlainConnectErrorClickListener(PlainResponseHandler plainResponseHandler) {
        this.handler = plainResponseHandler;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        baseModel.setRespCode("" + "-200");
        baseModel.setRespMsg(this.handler.context.getString(ResourceUtils.getStringId(this.handler.context, "up_connect_error")));
        this.handler.callback.onFailure(baseModel);
    }
}
