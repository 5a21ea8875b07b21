package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;

/**
 * Forwards an HTTP failure to the caller once the dialog button is clicked.
 */
class EncryptedErrorClickListener implements View.OnClickListener {
    final EncryptedResponseHandler handler;
    final int statusCode;
    final String message;

    EncryptedErrorClickListener(EncryptedResponseHandler encryptedResponseHandler, int i, String str) {
        this.handler = encryptedResponseHandler;
        this.statusCode = i;
        this.message = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        // The code is the HTTP status, and the message is the dialog hint, which is never empty.
        baseModel.setRespCode("" + this.statusCode);
        baseModel.setRespMsg(this.message);
        this.handler.callback.onFailure(baseModel);
    }
}
