/*
 * On click, reports a timeout to the EncryptedResponseHandler's callback as a BaseModel carrying
 * the fixed code -100 and the string resource named rz_connect_timeout.
 */
package com.melnetec.plugin.verify.request;

import android.view.View;

import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.utils.ResourceUtils;

class TimeoutListener implements View.OnClickListener {
    final EncryptedResponseHandler handler;

    TimeoutListener(EncryptedResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        BaseModel model = new BaseModel();
        model.setRespCode("-100");
        // The resource id is found by name through ResourceUtils against the handler's context.
        model.setRespMsg(handler.context.getString(ResourceUtils.getStringId(handler.context, "rz_connect_timeout")));
        handler.callback.onFailure(model);
    }
}
