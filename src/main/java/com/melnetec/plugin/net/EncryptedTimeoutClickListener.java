/*
 * Click handler that reports a timeout for an encrypted post: it builds a failure model with code
 * -100 and the localized up_connect_timeout text, then passes it to the handler's callback.
 */
package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.utils.ResourceUtils;

class EncryptedTimeoutClickListener implements View.OnClickListener {
    final EncryptedResponseHandler handler;

    EncryptedTimeoutClickListener(EncryptedResponseHandler encryptedResponseHandler) {
        this.handler = encryptedResponseHandler;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        baseModel.setRespCode("" + "-100");
        baseModel.setRespMsg(this.handler.context.getString(ResourceUtils.getStringId(this.handler.context, "up_connect_timeout")));
        this.handler.callback.onFailure(baseModel);
    }
}
