/*
 * Click listener for DialogResponseHandler's connection-error dialog. A click dismisses the
 * dialog, then passes the callback a failure with code "-200" and the qb_connect_error text, read
 * from the owner's context.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.utils.ResourceUtils;

class ConnectErrorListener implements DialogInterface.OnClickListener {

	final DialogResponseHandler owner;

	ConnectErrorListener(DialogResponseHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		baseModel.setRespCode("" + -200);
		baseModel.setRespMsg(owner.context.getString(ResourceUtils.getStringResId(owner.context,"qb_connect_error")));
		owner.callback.onFailure(baseModel);
	};
}
