/*
 * On click, reports a connection failure to the EncryptedResponseHandler's callback as a BaseModel
 * carrying the fixed code -200 and a message loaded from the string resource named
 * rz_connect_error.
 */
package com.melnetec.plugin.verify.request;

import android.view.View;

import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.utils.ResourceUtils;

class ConnectErrorListener implements View.OnClickListener {
    final EncryptedResponseHandler handler;

    ConnectErrorListener(EncryptedResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        BaseModel model = new BaseModel();
        model.setRespCode("-200");
        // The resource id is found by name through ResourceUtils and resolved against the
        // handler's context.
        model.setRespMsg(handler.context.getString(ResourceUtils.getStringId(handler.context, "rz_connect_error")));
        handler.callback.onFailure(model);
    }
}
