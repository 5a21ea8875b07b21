/*
 * Handles the dialog button shown when PlainResponseHandler's request fails. On click it passes a
 * BaseModel carrying the HTTP status code and the raw response text to the handler's
 * callback.onFailure. That text may be null even though the dialog showed fixed wording.
 */
package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;

class PlainErrorClickListener implements View.OnClickListener {
    final PlainResponseHandler handler;
    final int statusCode;
    final String message;

    PlainErrorClickListener(PlainResponseHandler plainResponseHandler, int statusCode, String message) {
        this.handler = plainResponseHandler;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        // The int status becomes text by concatenation, so 404 becomes "404".
        baseModel.setRespCode("" + this.statusCode);
        baseModel.setRespMsg(this.message);
        this.handler.callback.onFailure(baseModel);
    }
}
