/*
 * Turns a transport failure of EncryptedResponseHandler into a deferred failure callback. When the
 * dialog button is clicked, the captured status code and message are wrapped in a BaseModel and
 * handed to the handler's callback.onFailure, so the caller hears of the error only after the user
 * dismisses the dialog.
 */
package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;

class EncryptedErrorClickListener implements View.OnClickListener {
    final EncryptedResponseHandler handler;
    final int statusCode;
    final String message;

    EncryptedErrorClickListener(EncryptedResponseHandler encryptedResponseHandler, int statusCode, String message) {
        this.handler = encryptedResponseHandler;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        // Concatenation with an empty string turns the int status into text, so 500 becomes "500".
        baseModel.setRespCode("" + this.statusCode);
        baseModel.setRespMsg(this.message);
        this.handler.callback.onFailure(baseModel);
    }
}
