/*
 * On click, passes a network failure to the FormResponseHandler's callback as a BaseModel holding
 * the captured status code and message.
 */
package com.melnetec.plugin.verify.request;

import android.view.View;

import com.melnetec.plugin.verify.model.BaseModel;

class FormNetworkErrorListener implements View.OnClickListener {
    final FormResponseHandler handler;
    final int statusCode;
    final String message;

    FormNetworkErrorListener(FormResponseHandler handler, int statusCode, String message) {
        this.handler = handler;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        BaseModel model = new BaseModel();
        // The int is stored as its decimal text; for example, a status of 404 becomes "404".
        model.setRespCode("" + statusCode);
        // The message is passed on exactly as captured when the listener was built.
        model.setRespMsg(message);
        handler.callback.onFailure(model);
    }
}
