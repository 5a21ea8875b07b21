/*
 * On click, reports a business error to the handler's callback by copying the response code and
 * the JSON respMsg into a new BaseModel and passing it to onFailure.
 */
package com.melnetec.plugin.verify.request;

import android.view.View;

import com.melnetec.plugin.verify.model.BaseModel;

import org.json.JSONObject;

class BusinessErrorListener implements View.OnClickListener {
    final EncryptedResponseHandler handler;
    final String respCode;
    final JSONObject json;

    BusinessErrorListener(EncryptedResponseHandler handler, String respCode, JSONObject json) {
        this.handler = handler;
        this.respCode = respCode;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        BaseModel model = new BaseModel();
        // Concatenating with "" turns a null respCode into the text "null" instead of throwing.
        model.setRespCode("" + respCode);
        // optString yields an empty string when respMsg is absent.
        model.setRespMsg(json.optString("respMsg"));
        handler.callback.onFailure(model);
    }
}
