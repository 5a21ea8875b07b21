/*
 * Dialog button handler for a local HTTP error: on click it closes the dialog, wraps the saved int
 * code and message in a BaseModel and passes it to the owning handler's callback as a failure.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;

class ConfigHttpErrorListener implements DialogInterface.OnClickListener {
	final ConfigurableResponseHandler owner;
	final int errorCode;
	final String errorMessage;

	ConfigHttpErrorListener(ConfigurableResponseHandler owner, int errorCode, String errorMessage) {
		this.owner = owner;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it is already gone when the caller's failure handler
		// runs.
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		// Concatenation turns the int into text, e.g. errorCode 500 becomes "500".
		baseModel.setRespCode("" + errorCode);
		baseModel.setRespMsg(errorMessage);
		owner.callback.onFailure(baseModel);
	}
}
