/*
 * Dialog button handler for a server error seen by PostResponseHandler: on click it closes the
 * dialog and reports the server's code and the JSON reply's respMsg to the owner's callback as a
 * failure.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;

import org.json.JSONObject;

class ResponseErrorClickListener implements DialogInterface.OnClickListener {
	final PostResponseHandler owner;
	final String respCode;
	final JSONObject response;

	ResponseErrorClickListener(PostResponseHandler owner, String respCode, JSONObject response) {
		this.owner = owner;
		this.respCode = respCode;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing before the callback means the failure handler never runs with the dialog
		// still on screen.
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		baseModel.setRespCode("" + respCode);
		baseModel.setRespMsg(response.optString("respMsg"));
		owner.callback.onFailure(baseModel);
	}
}
