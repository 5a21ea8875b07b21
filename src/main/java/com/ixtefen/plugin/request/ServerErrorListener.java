/*
 * Click listener for the dialog that DialogResponseHandler shows when a response's status is not a
 * success value. On click it dismisses the dialog and reports the server's respCode and respMsg to
 * the callback.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;

import org.json.JSONObject;

class ServerErrorListener implements DialogInterface.OnClickListener {

	final DialogResponseHandler owner;

	final String respCode;

	final JSONObject response;

	ServerErrorListener(DialogResponseHandler owner, String respCode, JSONObject response) {
		super();
		this.owner = owner;
		this.respCode = respCode;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		baseModel.setRespCode("" + respCode);
		// Reads respMsg from the JSON again, so the callback gets the raw value, even an empty
		// one, when the dialog showed the fallback text.
		baseModel.setRespMsg(response.optString("respMsg"));
		owner.callback.onFailure(baseModel);
	}
}
