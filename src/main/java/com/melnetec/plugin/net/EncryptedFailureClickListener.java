/*
 * Handles the dialog button shown when EncryptedResponseHandler gets a parsed reply whose status
 * is not a success. On click it builds a BaseModel from the reply's respCode and respMsg and
 * passes it to the handler's callback.onFailure.
 */
package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;

import org.json.JSONObject;

class EncryptedFailureClickListener implements View.OnClickListener {
    final EncryptedResponseHandler handler;
    final String respCode;
    final JSONObject response;

    EncryptedFailureClickListener(EncryptedResponseHandler encryptedResponseHandler, String respCode, JSONObject response) {
        this.handler = encryptedResponseHandler;
        this.respCode = respCode;
        this.response = response;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        baseModel.setRespCode("" + this.respCode);
        // The message is read from the stored JSON when the button is clicked. optString gives an
        // empty string when respMsg is absent, even though the dialog itself showed a default
        // text.
        baseModel.setRespMsg(this.response.optString("respMsg"));
        this.handler.callback.onFailure(baseModel);
    }
}
