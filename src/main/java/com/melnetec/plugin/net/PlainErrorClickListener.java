package com.melnetec.plugin.net;

import android.view.View;

import com.melnetec.plugin.model.BaseModel;

/**
 * Forwards an HTTP failure to the caller once the dialog button is clicked.
 */
class PlainErrorClickListener implements View.OnClickListener {
    final PlainResponseHandler handler;
    final int statusCode;
    final String message;

    PlainErrorClickListener(PlainResponseHandler plainResponseHandler, int i, String str) {
        this.handler = plainResponseHandler;
        this.statusCode = i;
        this.message = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        baseModel.setRespCode("" + this.statusCode);
        // This is the raw responseString, which may be null or empty, not the dialog text.
        baseModel.setRespMsg(this.message);
        this.handler.callback.onFailure(baseModel);
    }
}
