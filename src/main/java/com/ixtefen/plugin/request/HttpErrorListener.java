/*
 * Click listener for the HTTP-failure dialog of DialogResponseHandler. It holds the status and the
 * message that was shown. On click it dismisses the dialog and reports them to the owner's
 * callback.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;

class HttpErrorListener implements DialogInterface.OnClickListener {

	final DialogResponseHandler owner;

	final int errorCode;

	final String errorMessage;

	HttpErrorListener(DialogResponseHandler owner, int errorCode, String errorMessage) {
		super();
		this.owner = owner;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		// The int status becomes its decimal text, e.g. 404 becomes "404".
		baseModel.setRespCode("" + errorCode);
		baseModel.setRespMsg(errorMessage);
		owner.callback.onFailure(baseModel);
	}
}
