/*
 * Handles the dialog button shown when PlainResponseHandler's key=value reply is not a success. On
 * click it builds a BaseModel from the reply's respCode and its respMsg entry, and passes it to
 * callback.onFailure.
 */
package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;

import org.json.JSONObject;

class PlainFailureClickListener implements View.OnClickListener {
    final PlainResponseHandler handler;
    final String respCode;
    final JSONObject response;

    PlainFailureClickListener(PlainResponseHandler plainResponseHandler, String respCode, JSONObject response) {
        this.handler = plainResponseHandler;
        this.respCode = respCode;
        this.response = response;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        baseModel.setRespCode("" + this.respCode);
        // msgResult was built from split key=value pairs, so respMsg is whatever text followed
        // "respMsg=", or empty if that key was absent.
        baseModel.setRespMsg(this.response.optString("respMsg"));
        this.handler.callback.onFailure(baseModel);
    }
}
